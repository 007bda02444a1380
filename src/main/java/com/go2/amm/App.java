/*
 * Sets up the app-wide libraries once in onCreate and gives MVP screens a shared AppComponent.
 * onCreate first stores the instance in sApp. It then builds one AppManager, Gson,
 * RepositoryManager, RxErrorHandler and ImageLoader, and wraps them in the anonymous AppComponent
 * that getAppComponent returns. After that it registers LoadSir, LitePal, OkGo, the DirHelper root
 * and auto-reply. getApp and toast(int) read sApp, so they depend on onCreate having run.
 */
package com.go2.amm;

import android.app.Application;
import android.support.annotation.StringRes;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.Utils;
import com.go2.amm.mvp.app.callback.EmptyCallback;
import com.go2.amm.mvp.app.callback.ErrorCallback;
import com.go2.amm.manager.AppDelegateManager;
import com.go2.amm.mvp.app.callback.LoadingCallback;
import com.go2.amm.tools.CommonUtils;
import com.go2.tool.DirHelper;
import com.google.gson.Gson;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.integration.RepositoryManager;
import com.kingja.loadsir.core.LoadSir;
import com.lzy.okgo.OkGo;

import java.io.File;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

import org.litepal.LitePal;

/**
 * The application: starts the libraries the screens rely on and owns the AppComponent that the
 * MVP screens' Dagger components depend on.
 */
public class App extends Application implements com.jess.arms.base.App {
    /**
     * Null until onCreate assigns it, so getApp returns null before that point.
     */
    private static App sApp;
    private AppComponent mAppComponent;

    public static App getApp() {
        return sApp;
    }

    public static void toast(String text) {
        ToastUtils.showShort(text);
    }

    public static void toast(@StringRes int resId) {
        // Reads the string through sApp, so a call before onCreate throws a NullPointerException.
        ToastUtils.showShort(sApp.getString(resId));
    }

    @Override
    public void onCreate() {
        super.onCreate();
        sApp = this;
        // Gives the blankj utilities the application context; ToastUtils in both toast methods
        // depends on it.
        Utils.init(this);
        // Before any activity starts: ArmsUtils.startActivity goes through it.
        AppManager appManager = new AppManager(this);
        Gson gson = new Gson();
        // Retrofit services reach the same host as the OkGo calls to /api paths.
        IRepositoryManager repositoryManager = new RepositoryManager(CommonUtils.getUrl(), gson);
        RxErrorHandler rxErrorHandler = new RxErrorHandler();
        ImageLoader imageLoader = new ImageLoader();
        // Each accessor returns the same instance built above, so every caller shares one Gson,
        // repository manager, error handler, image loader and AppManager.
        mAppComponent = new AppComponent() {
            @Override
            public Application application() {
                return App.this;
            }

            @Override
            public Gson gson() {
                return gson;
            }

            @Override
            public IRepositoryManager repositoryManager() {
                return repositoryManager;
            }

            @Override
            public RxErrorHandler rxErrorHandler() {
                return rxErrorHandler;
            }

            @Override
            public ImageLoader imageLoader() {
                return imageLoader;
            }

            @Override
            public AppManager appManager() {
                return appManager;
            }
        };
        // The default LoadSir gets the loading, empty and error states that screens can switch
        // between.
        LoadSir.getDefault()
                .addCallback(new LoadingCallback())
                .addCallback(new EmptyCallback())
                .addCallback(new ErrorCallback());
        LitePal.initialize(this);
        OkGo.getInstance().init(this);
        // getExternalFilesDir returns null when shared storage is unavailable; the internal files
        // directory is used then, so DirHelper always gets a path.
        File root = getExternalFilesDir(null);
        DirHelper.init((root != null ? root : getFilesDir()).getAbsolutePath());
        AppDelegateManager.getInstance(this).setAutoReply();
    }

    @Override
    public AppComponent getAppComponent() {
        return mAppComponent;
    }
}
