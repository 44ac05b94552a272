/*
 * Shows a list of tax rows passed in through the fragment arguments. onCreate loads the rows into
 * a TaxListAdapter once, and onCreateView inflates the layout, adds a footer and attaches that
 * adapter to the list. onDestroyView detaches the inflated view from any parent, and onDestroy
 * clears the three fields.
 */
package com.alrotia.zhuzhou.ui.tools.housetax;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.alrotia.zhuzhou.R;
import com.alrotia.zhuzhou.ui.tools.ChildFragmentBase;
import com.alrotia.zhuzhou.ui.tools.housetax.entity.TaxData;

import java.util.ArrayList;
import java.util.List;

public class TaxresultFragment extends ChildFragmentBase
{
    private View view;
    private TaxListAdapter adapter;
    private List<TaxData> list;

    @Override
    public void onDestroyView()
    {
        // view is assigned only in onCreateView, so that method must have run before this one.
        if (view.getParent() != null)
        {
            ViewGroup parent = (ViewGroup) view.getParent();
            parent.removeView(view);
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy()
    {
        view = null;
        adapter = null;
        list = null;
        super.onDestroy();
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        adapter = new TaxListAdapter(getActivity());
        // The arguments must hold a parcelable list under the key "list" whose first element is
        // itself the list of rows. Missing arguments or a missing key throw here.
        list = (List<TaxData>) bundle.getParcelableArrayList("list").get(0);
        // The rows are added once; a view rebuilt when the user comes back reuses this adapter.
        adapter.addData((ArrayList<TaxData>) list);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
        Bundle savedInstanceState)
    {
        // With a null root the inflated view stays unattached, and the returned view is then added
        // by the fragment manager.
        view = inflater.inflate(R.layout.fragment_taxresult, null);
        ListView taxlistview = (ListView) view.findViewById(R.id.taxlistview);
        View footView = LayoutInflater.from(getActivity()).inflate(
            R.layout.list_foot_view, null);
        // The footer is added before setAdapter, the order that older ListView versions require
        // for footer views.
        taxlistview.addFooterView(footView);
        taxlistview.setAdapter(adapter);
        return view;
    }
}
