/*
 * Builds a screen's binding reflectively. It finds the screen's parameterized superclass and takes
 * the second type argument as the binding class. It then calls that class's static bind(View) on
 * the inflated root.
 */
package com.calsalix.basemvvm.base;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * 页面的 binding：取页面声明的 binding 类，用它的静态 bind(View) 从布局里的 view 生成
 */
final class Bindings {
    @SuppressWarnings("unchecked")
    static <B extends ViewDataBinding> B bind(Object screen, View root) {
        Type type = screen.getClass().getGenericSuperclass();
        // Walks up plain subclasses until it reaches the generic base. For example, A extends B
        // extends MvvmActivity<VM, X> stops at MvvmActivity<VM, X>.
        while (!(type instanceof ParameterizedType)) {
            type = ((Class<?>) type).getGenericSuperclass();
        }
        // Index 1 is B in <VM, B>, so the binding must be the second type argument.
        Class<?> bindingClass = (Class<?>) ((ParameterizedType) type).getActualTypeArguments()[1];
        try {
            return (B) bindingClass.getMethod("bind", View.class).invoke(null, root);
        } catch (NoSuchMethodException e) {
            return null;
        } catch (Exception e) {
            throw new IllegalStateException("binding " + bindingClass, e);
        }
    }
}
