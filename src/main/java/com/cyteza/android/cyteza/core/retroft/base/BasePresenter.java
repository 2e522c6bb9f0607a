package com.cyteza.android.cyteza.core.retroft.base;

import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.cyteza.android.cyteza.utils.T;
import com.cyteza.android.cyteza.utils.Toaster;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Runs a screen's requests off the main thread and answers on it, each under the key it was sent
 * with: code 1 reaches onResult; any other code shows the server's show_msg and reaches
 * view.setError(code, show_msg, key); a network failure shows a notice and reaches
 * view.setError(-1, message, key).
 * With a root view, a progress indicator shows in it while requests run.
 */
public abstract class BasePresenter<V extends IView> {
    protected V view;
    private final ViewGroup rootView;
    private ProgressBar progress;
    private int running;

    public BasePresenter(V view) {
        this(view, null);
    }

    public BasePresenter(V view, ViewGroup rootView) {
        this.view = view;
        this.rootView = rootView;
    }

    protected void requestData(Observable<? extends Result> observable, final String key) {
        showProgress();
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Result>() {
                    @Override
                    public void call(Result result) {
                        hideProgress();
                        if (result.code == 1) {
                            onResult(result, key);
                        } else {
                            Toaster.show(result.show_msg);
                            view.setError(result.code, result.show_msg, key);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        hideProgress();
                        T.i(key + " failed: " + throwable);
                        Toaster.show("网络请求失败，请稍后再试");
                        view.setError(-1, throwable.getMessage(), key);
                    }
                });
    }

    private void showProgress() {
        if (rootView == null || running++ > 0) {
            return;
        }
        progress = new ProgressBar(rootView.getContext());
        rootView.addView(progress, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    private void hideProgress() {
        if (rootView != null && --running == 0) {
            rootView.removeView(progress);
        }
    }

    protected abstract void onResult(Result result, String key);
}
