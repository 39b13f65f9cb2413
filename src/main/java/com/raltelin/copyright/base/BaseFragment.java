/*
 * Template for fragments: subclasses supply the layout id and the load step. This class manages
 * view binding across the view lifecycle and a single cancellable loading dialog.
 */
package com.raltelin.copyright.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.raltelin.copyright.views.progressbar.MyProgressBar;

/**
 * Base for all fragments: inflates the layout, binds its views, then loads the data once the
 * subclass has finished its own view setup.
 */
public abstract class BaseFragment extends Fragment {
    private MyProgressBar myProgressBar;

    protected abstract int getLayoutResource();

    protected abstract void getDate();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutResource(), container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after binding in onCreateView, so bound fields are ready. It runs again each time
        // the view is recreated, e.g. on returning from the back stack.
        getDate();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    protected void startLoadingStatus(String msg) {
        // Cancels any dialog still showing so only one is visible. Needs the fragment attached, as
        // getActivity must be non-null.
        stopLoadingStatus();
        myProgressBar = new MyProgressBar(getActivity(), msg);
        myProgressBar.setCancelable(true);
        myProgressBar.show();
    }

    protected void stopLoadingStatus() {
        if (myProgressBar != null && myProgressBar.isShowing()) {
            myProgressBar.cancel();
        }
    }
}
