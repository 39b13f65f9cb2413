// Stand-in for the maker's SYDialog library (not served): only the members this app calls.
package addstation.kamo56.com.commondialog.sydialoglib;

import android.view.View;

public interface IDialog {

    void dismiss();

    interface OnClickListener {
        void onClick(IDialog dialog);
    }

    interface OnBuildListener {
        void onBuildChildView(IDialog dialog, View view, int layoutRes);
    }
}
