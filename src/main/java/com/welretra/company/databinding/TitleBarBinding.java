/*
 * Holds typed references for the title_bar layout: the binding of an included child layout of type
 * ChlidTitleBinding, a plain netErr view, and one bindable variable, a TitleOptions kept in
 * mTitle. Writing that variable is left to a subclass through the abstract setTitle, and getTitle
 * reads the field. The static inflate and bind overloads call DataBindingUtil with
 * R.layout.title_bar and cast the result to this type.
 */
package com.welretra.company.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.welretra.company.R;

import library.commonModel.TitleOptions;

public abstract class TitleBarBinding extends ViewDataBinding {
    @NonNull
    public final ChlidTitleBinding baseLayoutTitle;

    @NonNull
    public final View netErr;

    @Bindable
    protected TitleOptions mTitle;

    protected TitleBarBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , ChlidTitleBinding baseLayoutTitle
        , View netErr
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.baseLayoutTitle = baseLayoutTitle;
        // This registers the included layout's binding as contained in this one. Rebind requests
        // from the child are then routed through this binding instead of being scheduled on their
        // own.
        setContainedBinding(this.baseLayoutTitle);
        this.netErr = netErr;
    }

    /**
     * The parameter is nullable, so implementations must accept a null title.
     */
    public abstract void setTitle(@Nullable TitleOptions Title);

    @Nullable
    public TitleOptions getTitle() {
        return mTitle;
    }

    @NonNull
    public static TitleBarBinding inflate(@NonNull LayoutInflater inflater
        , @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static TitleBarBinding inflate(@NonNull LayoutInflater inflater
        , @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable DataBindingComponent bindingComponent) {
        // When a component is passed, it is used for this inflation. attachToRoot decides whether
        // the inflated tree is added to root.
        return (TitleBarBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.title_bar
                , root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static TitleBarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static TitleBarBinding inflate(@NonNull LayoutInflater inflater
        , @Nullable DataBindingComponent bindingComponent) {
        // This inflates with no parent and no attach. The caller must add the returned root view
        // itself.
        return (TitleBarBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.title_bar
                , null, false, bindingComponent);
    }

    public static TitleBarBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static TitleBarBinding bind(@NonNull View view,
            @Nullable DataBindingComponent bindingComponent) {
        // This binds a view that is already inflated. The view should be the root of a title_bar
        // tree, because that layout id selects the binding class.
        return (TitleBarBinding)bind(bindingComponent, view, R.layout.title_bar);
    }
}
