/*
 * Lists the service accept points for one affair and opens a detail screen for the point the user
 * taps. newInstance stores the affair id in the fragment's arguments. onCreateView wraps an
 * AcceptPointAdapter in a CardsAnimationAdapter and sends the request with this fragment as the
 * callback. onSuccess appends the returned points to the shared list, and onItemClick reads from
 * that same list by position.
 */
package com.alrotia.zhuzhou.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alrotia.zhuzhou.R;
import com.alrotia.zhuzhou.base.BaseFragment;
import com.alrotia.zhuzhou.base.MyListView;
import com.alrotia.zhuzhou.http.AsyncHttpConfig;
import com.alrotia.zhuzhou.http.AsyncHttpRequest;
import com.alrotia.zhuzhou.model.BaseObject;
import com.alrotia.zhuzhou.model.ServiceAcceptPointModel;
import com.alrotia.zhuzhou.ui.activity.AcceptPointDetailsActivity;
import com.alrotia.zhuzhou.ui.adapter.AcceptPointAdapter;
import com.alrotia.zhuzhou.widget.list.CardsAnimationAdapter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class AcceptPointFragment extends BaseFragment implements AdapterView.OnItemClickListener {

    @Bind(R.id.listView)
    MyListView listView;
    private List<ServiceAcceptPointModel.DataEntity> list;
    private AcceptPointAdapter adapter;
    private String AFFAIRID;

    /**
     * The system re-creates fragments through a public no-argument constructor. Arguments set by
     * newInstance survive that re-creation.
     */
    public AcceptPointFragment() {
    }

    public static AcceptPointFragment newInstance(String affairId) {
        AcceptPointFragment fragment = new AcceptPointFragment();
        Bundle args = new Bundle();
        args.putString("AFFAIRID", affairId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_accept_point, container, false);
        ButterKnife.bind(this, view);
        list = new ArrayList<>();
        adapter = new AcceptPointAdapter(list, getActivity());
        CardsAnimationAdapter animationAdapter = new CardsAnimationAdapter(adapter);
        animationAdapter.setAbsListView(listView);
        listView.setAdapter(animationAdapter);
        listView.setOnItemClickListener(this);
        // getArguments() is null unless arguments were supplied, so a fragment created without
        // newInstance fails at this line.
        AFFAIRID = getArguments().getString("AFFAIRID");
        // The list and adapter are built before the request is sent, because onSuccess writes into
        // them.
        AsyncHttpRequest.getServiceAcceptPointList(AFFAIRID, this);
        return view;
    }

    @Override
    public void onSuccess(int what, int statusCode, JSONObject response) {
        super.onSuccess(what, statusCode, response);
        // The response is parsed twice. It is first read as a BaseObject only to get the code, and
        // then, for request WHAT_80004 with code "0", read again as the full
        // ServiceAcceptPointModel. Other request ids and codes get only the superclass handling.
        BaseObject baseObject = JSON.parseObject(response.toString(), BaseObject.class);
        String code = baseObject.getCode();
        if (AsyncHttpConfig.WHAT_80004 == what && "0".equals(code)) {
            ServiceAcceptPointModel serviceAcceptPointModel = JSON.parseObject(response.toString(), ServiceAcceptPointModel.class);
            // Results are added after any earlier entries and never replace them. An empty data
            // list leaves both the list and the adapter unchanged.
            if (serviceAcceptPointModel.getData().size() > 0) {
                list.addAll(serviceAcceptPointModel.getData());
                adapter.notifyDataSetChanged();
            }

        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(AcceptPointFragment.this);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
        Intent intent = new Intent(getActivity(), AcceptPointDetailsActivity.class);
        // The position indexes the same list that onSuccess fills. Street id goes under
        // "CurrentItem", and type is always 0 for this screen.
        intent.putExtra("address", list.get(position).getAddress());
        intent.putExtra("CurrentItem", list.get(position).getStreet_id());
        intent.putExtra("name", list.get(position).getName());
        intent.putExtra("phone", list.get(position).getPhone());
        intent.putExtra("type", 0);
        startActivity(intent);
    }
}
