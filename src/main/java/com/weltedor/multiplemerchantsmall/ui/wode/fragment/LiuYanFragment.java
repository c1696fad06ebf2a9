/*
 * Lets the user type a message and submit it. The button is bound by ButterKnife to onViewClicked,
 * which rejects empty text; getLeaveMsg then posts the user id, token and text to LEAVEMESG. A
 * successful reply closes the host activity; otherwise the server's message is shown as a toast.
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

public class LiuYanFragment extends BaseFragment {
    private EditText et_liuyan;
    private Button btn_baocun;
    private View view;

    Unbinder unbinder;

    @Override
    protected View initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_liuyan, container, false);
        return view;
    }

    @Override
    protected void initView(View view) {
        et_liuyan = (EditText) view.findViewById(R.id.et_liuyan);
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
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Binding happens after the base class builds the view, so a click on R.id.btn_baocun
        // reaches onViewClicked.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Undoes the click binding made in onCreateView.
        unbinder.unbind();
    }

    @OnClick(R.id.btn_baocun)
    public void onViewClicked() {
        // Only a zero-length string is rejected; text made only of spaces passes and is sent.
        if (TextUtils.isEmpty(et_liuyan.getText().toString())) {
            showShortToast("留言内容不能为空");
        } else {
            getLeaveMsg();
        }
    }

    private void getLeaveMsg() {
        LoginModle login = MyApplication.getLogin();
        HttpUtils utils = new HttpUtils(Contants.LEAVEMESG) {
            @Override
            public void onError(Call call, Exception e, int id) {
                showShortToast(R.string.wangluoyichang);

            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    boolean status = jsonObject.getBoolean("success");
                    if (status) {
                        // Success ends the whole host activity, not just this fragment.
                        getActivity().finish();
                    } else {
                        // The server's "message" field explains a rejected submission; the text
                        // box keeps its content for another try.
                        showShortToast(jsonObject.getString("message"));
                    }
                } catch (JSONException e) {
                    // A malformed reply is only printed, so the user sees nothing and stays on the
                    // screen.
                    e.printStackTrace();
                }
            }
        };

        utils.addParam("id", login.getUserid());
        utils.addParam("token", login.getToken());
        utils.addParam("msg", et_liuyan.getText().toString());
        utils.clicent();
    }
}
