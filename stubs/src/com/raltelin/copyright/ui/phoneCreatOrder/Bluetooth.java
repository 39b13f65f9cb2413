// Stand-in for the label printer SDK's Bluetooth link (a device, not rebuilt): a paired device is "connected", written bytes are kept.
package com.raltelin.copyright.ui.phoneCreatOrder;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;

import java.io.ByteArrayOutputStream;

public class Bluetooth {
    public static String ErrorMessage = "";
    static final ByteArrayOutputStream sent = new ByteArrayOutputStream();
    private static boolean open;

    public static boolean OpenPrinter(String address) {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        open = false;
        if (adapter != null && adapter.isEnabled()) {
            for (BluetoothDevice device : adapter.getBondedDevices()) {
                open |= device.getAddress().equals(address);
            }
        }
        ErrorMessage = open ? "" : "打印机连接失败";
        return open;
    }

    public static boolean SPPWrite(byte[] data, int length) {
        if (open) {
            sent.write(data, 0, length);
        }
        return open;
    }

    /** The printer answers every status query with 0 (ready). */
    public static boolean SPPReadTimeout(byte[] buffer, int length, int timeout) {
        if (open) {
            java.util.Arrays.fill(buffer, 0, length, (byte) 0);
        }
        return open;
    }

    public static void close() {
        open = false;
    }
}
