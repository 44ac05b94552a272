/*
 * Declares fragment navigation calls for a host to implement: push or set a root fragment with a
 * tag, pop, and set a title.
 */
package com.alrotia.zhuzhou.ui.tools.housetax.callback;

import android.support.v4.app.Fragment;

public interface NavigateCallback
{
    public void pushFragment(Fragment fragment, String tag);

    public void popFragment();

    public void setFragmentTitle(Fragment fragment, String title);

    public void setRootFragment(Fragment fragment, String tag);

}
