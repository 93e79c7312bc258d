/*
 * Home screen that wires three layouts (new phone, read-me and old phone) to their own click
 * listeners, each given this fragment. Data binding is off, so views are reached through the
 * generated binding, and the screen uses HomeFragmentViewModel.
 */
package com.dordevan.wuyou.ui.home;

import android.view.View;

import com.dordevan.wuyou.R;
import com.dordevan.wuyou.databinding.FragmentHomeBinding;
import com.calsalix.basemvvm.base.MvvmFragment;

public class HomeFragment extends MvvmFragment<HomeFragmentViewModel, FragmentHomeBinding> {



    @Override
    public boolean isDataBindingEnabled() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home;
    }


    @Override
    public void initView(View view) {

        binding.layoutNewPhone.setOnClickListener(new NewPhoneClickListener(this));

        binding.layoutReadMe.setOnClickListener(new ReadMeClickListener(this));

        binding.layoutOldPhone.setOnClickListener(new OldPhoneClickListener(this));
    }

    @Override
    public void initData() {

    }

    @Override
    public int getViewModelId() {
        return 6;
    }

    @Override
    public HomeFragmentViewModel createViewModel() {
        return provideViewModel(HomeFragmentViewModel.class);
    }

}
