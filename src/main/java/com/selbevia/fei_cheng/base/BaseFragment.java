/*
 * Gives fragments a root view reference, an arguments bundle that is never null and an RxJava
 * subscription container. Progress and toast calls are forwarded to the host activity when it is a
 * BaseActivity. Subclasses provide getLayout and initViews; the view is inflated in onCreateView
 * and dropped in onDestroyView, while subscriptions last until onDestroy.
 */
package com.selbevia.fei_cheng.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public abstract class BaseFragment extends Fragment {

    protected View mRootView;

    protected Bundle mArguments;

    private CompositeDisposable mCompositeDisposable;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Defaulting to an empty Bundle lets subclasses read mArguments without null checks when
        // no arguments were set.
        mArguments = getArguments();
        if (mArguments == null) {
            mArguments = new Bundle();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // mRootView is cleared in onDestroyView, so each new view lifecycle inflates afresh;
        // initViews still runs on every call, even when a view is reused.
        if (mRootView == null) {
            mRootView = inflater.inflate(getLayout(), container, false);
        }
        initViews(mRootView);
        return mRootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mRootView = view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Hides the host's overlay and bind toast when this view goes away, so a fragment that
        // leaves mid-load does not leave the activity's window untouchable.
        hideProgressDialog();
        hideBindToast();
        mRootView = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Subscriptions are cleared only here, so they outlive view recreation.
        clearDisposable();
    }

    protected void addDisposable(Disposable disposable) {
        if (mCompositeDisposable == null) {
            mCompositeDisposable = new CompositeDisposable();
        }
        mCompositeDisposable.add(disposable);
    }

    private void clearDisposable() {
        if (mCompositeDisposable != null) {
            mCompositeDisposable.clear();
        }
    }

    @LayoutRes
    protected abstract int getLayout();

    protected abstract void initViews(View root);

    public void showProgressDialog(String text) {
        // getActivity() is null when the fragment is detached, and instanceof then fails, so every
        // forwarding method does nothing when detached or when hosted by another activity type.
        if (getActivity() instanceof BaseActivity) {
            BaseActivity baseActivity = (BaseActivity) getActivity();
            baseActivity.showProgressDialog(text);
        }
    }

    public void hideProgressDialog() {
        if (getActivity() instanceof BaseActivity) {
            BaseActivity baseActivity = (BaseActivity) getActivity();
            baseActivity.hideProgressDialog();
        }
    }

    public void showToast(int message) {
        showToast(getString(message));
    }

    public void showToast(String text) {
        if (getActivity() instanceof BaseActivity) {
            BaseActivity baseActivity = (BaseActivity) getActivity();
            baseActivity.showToast(text);
        }
    }

    private void hideToast() {
        if (getActivity() instanceof BaseActivity) {
            BaseActivity baseActivity = (BaseActivity) getActivity();
            baseActivity.hideToast();
        }
    }

    public void showBindToast(int message) {
        showBindToast(getString(message));
    }

    public void showBindToast(String text) {
        if (getActivity() instanceof BaseActivity) {
            BaseActivity baseActivity = (BaseActivity) getActivity();
            baseActivity.showBindToast(text);
        }
    }

    private void hideBindToast() {
        if (getActivity() instanceof BaseActivity) {
            BaseActivity baseActivity = (BaseActivity) getActivity();
            baseActivity.hideBindToast();
        }
    }
}
