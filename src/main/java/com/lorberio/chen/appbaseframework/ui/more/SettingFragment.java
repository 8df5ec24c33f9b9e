/*
 * Builds the settings screen and routes every row and every share-popup button to one onClick that
 * dispatches on view id. Logout asks for confirmation and posts uid and session_id to the server.
 * On a success reply it clears the stored user fields and opens the login screen. The share popup
 * is built once in onCreateView, shown centred while the activity window is dimmed to half alpha,
 * and closed by its cancel button, which restores full alpha. The other rows show toasts, call the
 * displayed number or open the agreement screen.
 */
package com.lorberio.chen.appbaseframework.ui.more;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.lorberio.chen.appbaseframework.R;
import com.lorberio.chen.appbaseframework.api.UserInfoConfig;
import com.lorberio.chen.appbaseframework.network.volleymanager.volley.RequestListener;
import com.lorberio.chen.appbaseframework.network.volleymanager.volley.RequestManager;
import com.lorberio.chen.appbaseframework.network.volleymanager.volley.RequestParams;
import com.lorberio.chen.appbaseframework.ui.more.model.User;
import com.lorberio.chen.appbaseframework.ui.user.ui.AgreementActivity;
import com.lorberio.chen.appbaseframework.ui.user.ui.LoginActivity;
import com.lorberio.chen.appbaseframework.utils.ToastUtil;

/****
 * 设置界面（包括退出）
 */
public class SettingFragment extends Fragment implements  View.OnClickListener{
    //分享弹出层的点击事件
    LinearLayout llSina;
    LinearLayout llWechat;
    LinearLayout llQzone;
    Button btnCancel;
    /**
     * Created in initPopup during onCreateView; showPop and the btnCancel case both assume it
     * already exists.
     */
    PopupWindow popupWindow;
    RelativeLayout logout,app_version,clearCache,rlShare,rlCall,rlMe;
    /**
     * Its trimmed text is the number placed in the tel: URI of the call intent.
     */
    TextView tvCallNumber;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view=inflater.inflate(R.layout.setting_layout, null);
        logout=(RelativeLayout)view.findViewById(R.id.logout);
        app_version=(RelativeLayout)view.findViewById(R.id.app_version);
        clearCache=(RelativeLayout)view.findViewById(R.id.clearCache);
        rlShare=(RelativeLayout)view.findViewById(R.id.rlShare);
        rlCall=(RelativeLayout)view.findViewById(R.id.rlCall);
        tvCallNumber=(TextView)view.findViewById(R.id.tvCallNumber);
        rlMe=(RelativeLayout)view.findViewById(R.id.rlMe);

        // initView must run after the findViewById calls above because it dereferences those
        // fields; initPopup needs getActivity() to be non-null, so the fragment must already be
        // attached.
        initView();
        initPopup(getActivity());
        return view;
    }
    public void initView() {
        rlCall.setOnClickListener(this);
        rlShare.setOnClickListener(this);
        logout.setOnClickListener(this);
        app_version.setOnClickListener(this);
        clearCache.setOnClickListener(this);
        rlMe.setOnClickListener(this);
    }
    @Override
    public void onClick(final View v) {
        // Handles both the rows of this layout and the buttons inside the share popup, since
        // initPopup registers this fragment as their listener too.
        switch (v.getId()){
            case R.id.app_version:
                // Shows a fixed up-to-date message without contacting the server.
                ToastUtil.TextToast(getActivity(), "已是最新版本!", Toast.LENGTH_SHORT);
                break;
            case R.id.logout:
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setMessage("确认退出吗？");
                builder.setTitle("提示");
                // Only the confirm button sends the logout request; the negative button just
                // closes the dialog.
                builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(final DialogInterface dialog, int which) {
                        RequestParams rp = new RequestParams();
                        // The stored user key and token identify the session the server should
                        // end.
                        rp.put("uid", UserInfoConfig.getUSER_KEY());
                        rp.put("session_id", UserInfoConfig.getUSER_TOKEN());
                        RequestManager.post("http://203.0.113.1:81/secondhand/app/user/logout", this, rp, new RequestListener() {
                            @Override
                            public void requestSuccess(String result) {
                                User user = JSON.parseObject(result, User.class);
                                // The success field is compared as text, ignoring case, so "TRUE"
                                // also counts; any other value does nothing and leaves the dialog
                                // open.
                                if (user.getSuccess().equalsIgnoreCase("true")) {
                                    //清空缓存
                                    UserInfoConfig.newInstance(getActivity());
                                    UserInfoConfig.setUSER_TOKEN(null);
                                    UserInfoConfig.setUSER_KEY(null);
                                    UserInfoConfig.setUSER_PHOTO_URL(null);
                                    UserInfoConfig.setUSER_NAME(null);
                                    UserInfoConfig.setShowRole(null);
                                    UserInfoConfig.setUserShopId(null);
                                    //转到登录界面
                                    Intent intent = new Intent();
                                    intent.setClass(getActivity(), LoginActivity.class);
                                    startActivity(intent);
                                    // The dialog is dismissed only after the login screen has been
                                    // started, so a refused logout leaves it showing.
                                    dialog.dismiss();
                                }

                            }

                            @Override
                            public void requestError(VolleyError error) {
                                // A network failure only shows a toast; the stored user data is
                                // left untouched.
                                ToastUtil.TextToast(getActivity(), "网络错误, 请稍后再试.", Toast.LENGTH_SHORT);
                            }
                        });
                    }

                });
                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                builder.create().show();
                break;
            case R.id.clearCache:
                // Only shows a confirmation toast; no cache is touched here.
                ToastUtil.TextToast(getActivity(), "清除缓存成功", Toast.LENGTH_SHORT);
                break;
            case R.id.rlShare:

                // Gravity.CENTER with offsets 0,0 places the popup in the middle of the window.
                showPop(v, 0, 0, Gravity.CENTER);

                break;
            case R.id.rlCall:
                String call=tvCallNumber.getText().toString().trim();
                // ACTION_CALL places the call directly instead of opening the dialer, which needs
                // the CALL_PHONE permission; for example, text " 12345 " becomes "tel:12345".
                Intent intent = new Intent("android.intent.action.CALL",
                        Uri.parse("tel:"+call));
                startActivity(intent);
                break;
            case R.id.rlMe:
                Intent meIntent = new Intent(getActivity(), AgreementActivity.class);
                meIntent.putExtra("index", 7);
                startActivity(meIntent);
                break;
            case R.id.llSina:
                // Each share target only shows a toast with its own name.
                ToastUtil.TextToast(getActivity(),"sina",Toast.LENGTH_SHORT);
                break;
            case R.id.llWechat:
                ToastUtil.TextToast(getActivity(),"wechat",Toast.LENGTH_SHORT);
                break;
            case R.id.llQzone:
                ToastUtil.TextToast(getActivity(),"qzone",Toast.LENGTH_SHORT);
                break;
            case R.id.btnCancel:
                // The check ensures full alpha is restored only when the popup was actually
                // visible.
                if (popupWindow.isShowing()) {
                    popupWindow.dismiss();
                    setAlpha(1.0f);
                }
                break;
            default:
                break;
        }
    }
    /**
     * Inflates the share layout into a popup as wide as its parent and as tall as its content, and
     * routes its four buttons to this fragment's onClick.
     */
    private void initPopup(Context context) {
        View popView = LayoutInflater.from(context).inflate(R.layout.share_layout, null);
        popupWindow = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        llSina = (LinearLayout) popView.findViewById(R.id.llSina);
        llWechat = (LinearLayout) popView.findViewById(R.id.llWechat);
        llQzone = (LinearLayout) popView.findViewById(R.id.llQzone);
        btnCancel = (Button) popView.findViewById(R.id.btnCancel);
        btnCancel.setOnClickListener(this);
        llSina.setOnClickListener(this);
        llWechat.setOnClickListener(this);
        llQzone.setOnClickListener(this);
    }
    /**
     * The view is used only as the anchor for showAtLocation, and postion is the gravity; halving
     * the window alpha dims the screen behind the popup until btnCancel sets it back to 1.0.
     */
    public void showPop(View parent, int x, int y, int postion) {
        popupWindow.showAtLocation(parent, postion, x, y);
        popupWindow.update();
        setAlpha(0.5f);
    }
    /**
     * Changes the alpha of the whole activity window by editing its attributes and setting them
     * again, so the fragment must be attached when it is called.
     */
    private void setAlpha(float alpha) {
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = alpha;
        getActivity().getWindow().setAttributes(lp);
    }
}
