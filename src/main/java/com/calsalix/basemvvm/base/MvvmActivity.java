/*
 * Base activity that inflates the layout from getLayoutId() and sets it as content. It builds the
 * binding from that root via Bindings and asks the subclass for its view model. Only then does it
 * call initView and initData, in that order, so both can use binding and viewModel.
 */
package com.calsalix.basemvvm.base;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

/**
 * 页面基类：加载 getLayoutId() 的布局，生成 binding 和 view model，再调用 initView、initData
 */
public abstract class MvvmActivity<VM extends BaseViewModel, B extends ViewDataBinding> extends AppCompatActivity {
    public final String TAG = getClass().getSimpleName();
    public B binding;
    public VM viewModel;

    public abstract boolean isDataBindingEnabled();

    public abstract int getLayoutId();

    public abstract void initView();

    public abstract void initData();

    /**
     * 数据绑定开启时 view model 的变量 id
     */
    public abstract int getViewModelId();

    public abstract VM createViewModel();

    /**
     * Scopes the view model to this activity through the application factory. The same instance of
     * a class therefore comes back on later calls and across configuration changes.
     */
    public <T extends BaseViewModel> T provideViewModel(Class<T> clazz) {
        return new ViewModelProvider(this, ViewModelProvider.AndroidViewModelFactory.getInstance(getApplication())).get(clazz);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View root = getLayoutInflater().inflate(getLayoutId(), null);
        setContentView(root);
        binding = Bindings.bind(this, root);
        viewModel = createViewModel();
        initView();
        initData();
    }
}
