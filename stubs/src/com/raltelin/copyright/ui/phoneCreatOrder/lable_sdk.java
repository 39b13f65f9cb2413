// Stand-in for the label printer SDK's page commands (a device, not rebuilt): pages are kept as text lines and sent over Bluetooth on PrintPage;
// the pages that reached the printer are kept in printed, so that what was printed can be read.
package com.raltelin.copyright.ui.phoneCreatOrder;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class lable_sdk {
    private static final StringBuilder[] pages = {new StringBuilder(), new StringBuilder()};
    private static int page;
    static final List<String> printed = Collections.synchronizedList(new ArrayList<>());

    public static void SelectPage(int index) {
        page = index;
    }

    public static void ClearPage() {
        pages[page].setLength(0);
    }

    public static void SetPageSize(int width, int height) {
        pages[page].append("SIZE ").append(width).append(' ').append(height).append('\n');
    }

    public static void ErrorConfig(boolean check) {
    }

    public static void DrawText(int x, int y, String text, int size, int rotate) {
        pages[page].append("TEXT ").append(x).append(' ').append(y).append(' ').append(text).append('\n');
    }

    public static void DrawLine(int x0, int y0, int x1, int y1, int width) {
        pages[page].append("LINE ").append(x0).append(' ').append(y0).append(' ').append(x1).append(' ').append(y1).append('\n');
    }

    public static void DrawCode1D(int x, int y, String code, int type, int width, int height) {
        pages[page].append("CODE ").append(x).append(' ').append(y).append(' ').append(code).append('\n');
    }

    public static void PrintPage(int rotate, int skip, boolean wait) {
        byte[] data = pages[page].toString().getBytes(StandardCharsets.UTF_8);
        if (Bluetooth.SPPWrite(data, data.length)) {
            printed.add(pages[page].toString());
        }
    }
}
