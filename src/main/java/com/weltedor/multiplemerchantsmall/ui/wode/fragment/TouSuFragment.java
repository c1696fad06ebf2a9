/*
 * Lets the user file a complaint by naming a shop and typing the complaint text. onCreateView
 * wraps the base view creation to bind ButterKnife, which routes the button click to
 * onViewClicked, and onDestroyView releases that binding. A click checks that both fields hold
 * non-blank text and then calls tousu, which posts the user id, token, trimmed complaint text and
 * shop name. On success the host activity is closed; otherwise the server's message is shown.
 */
package com.weltedor.multiplemerchantsmall.ui.wode.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.base.adev.fragment.BaseFragment;
import com.weltedor.multiplemerchantsmall.R;
import com.weltedor.multiplemerchantsmall.app.MyApplication;
import com.weltedor.multiplemerchantsmall.bean.LoginModle;
import com.weltedor.multiplemerchantsmall.utils.Contants;
import com.weltedor.multiplemerchantsmall.utils.HttpUtils;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class TouSuFragment extends BaseFragment {
    /**
     * Assigned in onCreateView and released in onDestroyView, so the click binding lives exactly
     * as long as the view.
     */
    Unbinder unbinder;

    private EditText et_tousu;
    private Button btn_baocun;
    private View view;
    private EditText et_store_name;

    @Override
    protected View initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_tousu, container, false);
        return view;
    }

    @Override
    protected void initView(View view) {
        et_store_name = (EditText) view.findViewById(R.id.et_store_name);
        et_tousu = (EditText) view.findViewById(R.id.et_tousu);
        btn_baocun = (Button) view.findViewById(R.id.btn_baocun);

    }

    @Override
    protected void initLogic() {

    }

    @Override
    protected void getBundleExtras(Bundle bundle) {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);
        // Binding runs after the base class creates the view, because ButterKnife needs that view
        // to attach the click handler.
        unbinder = ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick({R.id.btn_baocun})
    public void onViewClicked() {
        // Both checks trim first, so a field holding only spaces such as "   " counts as empty.
        if (et_store_name.getText().toString().trim().equals("") || TextUtils.isEmpty(et_tousu.getText().toString().trim())){
            // Shows a fixed warning and returns before any request is sent.
            showShortToast("\u5e97\u94fa\u540d\u6216\u6295\u8bc9\u5185\u5bb9\u4e0d\u80fd\u4e3a\u7a7a");
            return;
        }
        tousu();
    }
    private void tousu(){
        final LoginModle login = MyApplication.getLogin();
        HttpUtils utils=new HttpUtils(Contants.TOUSU) {
            @Override
            public void onError(Call call, Exception e, int id) {
                showShortToast(R.string.wangluoyichang);
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject jsonObject=new JSONObject(response);
                    boolean status=jsonObject.getBoolean("success");
                    if (status){
                        // Success finishes the whole host activity, not just this fragment.
                        getActivity().finish();
                    }else {
                        showShortToast(jsonObject.getString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };
        utils.addParam("id",login.getUserid());
        utils.addParam("token",login.getToken());
        // The trimmed texts are sent, matching what the empty check tested.
        utils.addParam("msg",et_tousu.getText().toString().trim());
        utils.addParam("shopName",et_store_name.getText().toString().trim());
        utils.clicent();
    }
}
