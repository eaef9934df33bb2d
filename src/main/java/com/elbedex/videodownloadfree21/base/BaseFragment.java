/*
 * Base fragment for view-binding screens: onCreate captures the host activity and the two
 * preference helpers, the final onCreateView takes its root view from the subclass's
 * createBinding, and onViewCreated then calls initViews. Subclasses build views only in initViews,
 * after binding is set.
 */
package com.elbedex.videodownloadfree21.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewbinding.ViewBinding;

import com.elbedex.videodownloadfree21.utils.SharedPreferencesAES256Helper;

public abstract class BaseFragment<T extends ViewBinding> extends Fragment {
    public T binding;
    public SharedPreferencesAES256Helper encryptedPrefs;
    public STSharedPreferences preferences;
    public FragmentActivity hostActivity;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // A fragment is attached by onCreate, so hostActivity is set before the helpers are built
        // from it.
        hostActivity = getActivity();
        preferences = new STSharedPreferences(hostActivity);
        encryptedPrefs = SharedPreferencesAES256Helper.getInstance(hostActivity);
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Called each time the view is created, so binding is replaced whenever the fragment's
        // view is recreated.
        binding = (T) createBinding();
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
    }

    public abstract ViewBinding createBinding();

    public abstract void initViews();
}
