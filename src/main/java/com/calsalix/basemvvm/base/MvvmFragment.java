/*
 * Fragment counterpart of the base activity. onCreateView inflates the layout, builds the binding
 * and gets the view model from the subclass. It then calls initView with the new view and initData
 * before returning the view.
 */
package com.calsalix.basemvvm.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

/**
 * Fragment 基类：加载 getLayoutId() 的布局，生成 binding 和 view model，再调用 initView、initData
 */
public abstract class MvvmFragment<VM extends BaseViewModel, B extends ViewDataBinding> extends Fragment {
    public final String TAG = getClass().getSimpleName();
    public B binding;
    public VM viewModel;

    public abstract boolean isDataBindingEnabled();

    public abstract int getLayoutId();

    public abstract void initView(View view);

    public abstract void initData();

    public abstract int getViewModelId();

    public abstract VM createViewModel();

    public <T extends BaseViewModel> T provideViewModel(Class<T> clazz) {
        // Scoped to this fragment rather than its activity. requireActivity() throws if the
        // fragment is not attached.
        return new ViewModelProvider(this, ViewModelProvider.AndroidViewModelFactory.getInstance(requireActivity().getApplication())).get(clazz);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // With attachToRoot false, adding the view to the container is left to the fragment
        // manager. The bind and init calls all run before that happens.
        View view = inflater.inflate(getLayoutId(), container, false);
        binding = Bindings.bind(this, view);
        viewModel = createViewModel();
        initView(view);
        initData();
        return view;
    }
}
