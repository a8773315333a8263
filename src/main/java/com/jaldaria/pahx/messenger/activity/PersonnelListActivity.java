/*
 * Shows the members of one group, whose SID arrives in the starting intent, and lets the user
 * rename the group's street. getDataFromNet posts the SID to Urls.INFO_PERSONAL_LIST. The first
 * entry of the reply is shown in the header as the group owner, and the remaining entries go to
 * PersonalListAdapter. The street button toggles between editing and saving through the styles
 * field. Saving posts to Urls.UPDATE_PERSONAL_TITLE, and on result "200" it stores the name under
 * MineFragment.MAIN_SNAME, which initView reads to prefill the street field. The list is fetched
 * in initData and again in every onResume, so opening the screen sends two list requests.
 */
package com.jaldaria.pahx.messenger.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.qqtheme.framework.util.LogUtils;

import com.alibaba.fastjson.JSON;
import com.jaldaria.pahx.messenger.R;
import com.jaldaria.pahx.messenger.adapter.PersonalListAdapter;
import com.jaldaria.pahx.messenger.base.BaseActivity;
import com.jaldaria.pahx.messenger.bean.PersonalListBean;
import com.jaldaria.pahx.messenger.bean.ResultType;
import com.jaldaria.pahx.messenger.callback.StringDialogCallback;
import com.jaldaria.pahx.messenger.fragment.MineFragment;
import com.jaldaria.pahx.messenger.utils.ActivityUtil;
import com.jaldaria.pahx.messenger.utils.SpUtils;
import com.jaldaria.pahx.messenger.utils.Urls;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class PersonnelListActivity extends BaseActivity {
    @Bind(R.id.rv_personallist)
    RecyclerView rvpersonal;
    @Bind(R.id.et_street)
    EditText etstreet;
    @Bind(R.id.btn_changestreet)
    Button btnchangestreet;
    @Bind(R.id.tv_users)
    TextView tvusername;
    @Bind(R.id.tv_telphone)
    TextView tvphone;


    private float mRawX;
    private float mRawY;
    private int styles = 0;//变更/保存街路名按钮的点击状态，0为未编辑，1为编辑中
    /**
     * sid is the group SID from the intent. It is sent as commsId for the list, as sId for the
     * rename, and passed on to AddPerosnalActivity.
     */
    private String sid;//当前群的SID
    private String sptype;
    private List<String> popupMenuItemList = new ArrayList<>();
    private PersonalListAdapter personaladapter;
    /**
     * personallist is replaced by the server's list on each successful fetch, with the owner entry
     * already removed.
     */
    private List<PersonalListBean.ResultdataBean> personallist = new ArrayList<>();
    private int adminnumber = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personnellist);

        initView();
        initData();
        initEvent();
    }

    @Override
    protected void initView() {
        super.initView();
        tvTitle.setText(R.string.peoplelist_titile);

        Intent intent = getIntent();
        // sid and sptype come from the extras keyed by MineFragment.MAIN_SID and MAIN_SPTYPE. If
        // an extra is missing, the field is null.
        sid = intent.getStringExtra(MineFragment.MAIN_SID);
        sptype = intent.getStringExtra(MineFragment.MAIN_SPTYPE);
        // Prefills the field with the street name last saved after a "200" rename, or with an
        // empty string if nothing has been saved yet.
        etstreet.setText(SpUtils.getString(mContext,MineFragment.MAIN_SNAME,""));//本地保存的街路名

        // INVISIBLE rather than GONE keeps the button's space in the layout while hiding it.
        btnchangestreet.setVisibility(View.INVISIBLE);//隐藏按钮，置为不可见

        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        rvpersonal.setLayoutManager(layoutManager);
        rvpersonal.addItemDecoration(new DividerItemDecoration(mContext,DividerItemDecoration.VERTICAL));
    }

    @Override
    protected void initData() {

        // Reads the same SID extra that initView already stored.
        sid = this.getIntent().getStringExtra(MineFragment.MAIN_SID);
        // The request completes asynchronously, so the adapter created on the next lines is
        // already attached when onSuccess calls setNewData.
        getDataFromNet();
        // The adapter starts with no data. setNewData in the fetch callback supplies the rows.
        personaladapter = new PersonalListAdapter(null);
        rvpersonal.setAdapter(personaladapter);

    }

    @Override
    protected void initEvent() {
        super.initEvent();

    }



    /**
     * 从网络抓取数据
     */
    private void getDataFromNet() {
        HttpParams ph = new HttpParams();
        ph.put("commsId", sid);
        OkGo.post(Urls.INFO_PERSONAL_LIST)
                .params(ph)
                .execute(new StringDialogCallback(mContext){
                    @Override
                    public void onSuccess(String s, Call call, Response response) {

                        PersonalListBean personalListBean = JSON.parseObject(s, PersonalListBean.class);

                        // The owner is taken to be the first element of the reply. For a reply of
                        // [A, B, C], the header shows "A(群主)" with A's phone number, and the
                        // adapter receives [B, C]. An empty reply leaves the header unchanged and
                        // gives the adapter an empty list.
                        personallist = personalListBean.getResultdata();
                        //取群主信息
                        if (!personallist.isEmpty()) {
                            tvusername.setText(personallist.get(0).getUsername()+"(群主)");
                            tvphone.setText(personallist.get(0).getTelphone());
                            personallist.remove(0);
                        }
                        personaladapter.setNewData(personallist);

                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // Logs the failed call, then leaves the rest of the error handling to
                        // StringDialogCallback.
                        LogUtils.error(call.toString());
                        super.onError(call, response, e);
                    }
                });

    }
    /**
     * 提交人员及类型，并提示返回结果
     */
    private void getAdminFromNet(String spid,String sptype) {
        // Posts spId and spType to Urls.SET_PERSONAL_STATE and toasts the server's result message,
        // whatever the result code is.
        HttpParams ph = new HttpParams();
        ph.put("spId", spid);
        ph.put("spType",sptype);
        OkGo.post(Urls.SET_PERSONAL_STATE)
                .params(ph)
                .execute(new StringDialogCallback(mContext){
                    @Override
                    public void onSuccess(String s, Call call, Response response) {

                        ResultType resultType = JSON.parseObject(s, ResultType.class);
                        showToast(resultType.getResultMsg());

                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        LogUtils.error(call.toString());
                        super.onError(call, response, e);
                    }
                });

    }
    /**
     * 提交人员状态，并提示返回结果
     */
    private void getPersonalFromNet(String spid) {
        // Posts spId with status 0 to the same Urls.SET_PERSONAL_STATE endpoint and toasts the
        // server's message. It does not check the result code or refresh the list.
        HttpParams ph = new HttpParams();
        ph.put("spId", spid);
        ph.put("status",0);
        OkGo.post(Urls.SET_PERSONAL_STATE)
                .params(ph)
                .execute(new StringDialogCallback(mContext){
                    @Override
                    public void onSuccess(String s, Call call, Response response) {

                        ResultType resultType = JSON.parseObject(s, ResultType.class);
                        showToast(resultType.getResultMsg());
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        LogUtils.error(call.toString());
                        super.onError(call, response, e);
                    }
                });

    }
    /**
     * 变更街路名称
     */
    private void getTitleFromNet(final String sname) {
        HttpParams ph = new HttpParams();
        ph.put("sId", sid);
        ph.put("sName",sname);
        OkGo.post(Urls.UPDATE_PERSONAL_TITLE)
                .params(ph)
                .execute(new StringDialogCallback(mContext){
                    @Override
                    public void onSuccess(String s, Call call, Response response) {

                        // The toast appears for every reply. The name is stored locally only when
                        // the code is "200", so a rejected rename is shown again as the old name
                        // the next time the screen opens.
                        ResultType resultType = JSON.parseObject(s, ResultType.class);
                        showToast(resultType.getResultMsg());
                        if (resultType.getResultCode().equals("200")){

                            SpUtils.setString(mContext,MineFragment.MAIN_SNAME,sname);

                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        LogUtils.error(call.toString());
                        super.onError(call, response, e);
                    }
                });

    }


    @OnClick({R.id.iv_right_menu, R.id.btn_changestreet})
    public void personalListClick(View v) {
        // Dispatches on the clicked view's id, since both bound click targets call this one
        // method.
        switch (v.getId()) {
            //跳转到添加操作人员页面
            case R.id.iv_right_menu:
                // Opens the add-member screen for this group. When the user comes back, onResume
                // reloads the list, so new members appear.
                Intent intent = new Intent(mContext, AddPerosnalActivity.class);
                intent.putExtra(MineFragment.MAIN_SID, sid);
                ActivityUtil.StartActivity(mContext, intent);
                break;

            case R.id.btn_changestreet:

                // styles 0 means not editing. This click makes the field editable, moves the
                // cursor to the end of the trimmed text, requests focus, toggles the soft keyboard
                // on and sets styles to 1.
                if (styles == 0) {

                    btnchangestreet.setText(R.string.save_street);
                    etstreet.setFocusableInTouchMode(true);
                    etstreet.setFocusable(true);
                    String datas = etstreet.getText().toString().trim();
                    etstreet.setSelection(datas.length());//将光标移到文本末尾
                    etstreet.requestFocus();
                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);//弹出软键盘
                    imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);

                    styles = 1;


                    // Returning here is needed: without it the styles == 1 check below would run
                    // on the same click and save at once.
                    return;
                }
                // styles 1 means editing. The trimmed text is sent to the server, the field is
                // locked again and styles goes back to 0. This happens before the server replies,
                // so the field keeps showing the new text even if the server rejects it.
                if (styles == 1) {
                    //上传数据到服务端
                    getTitleFromNet(etstreet.getText().toString().trim());
                    btnchangestreet.setText(R.string.change_street);
                    etstreet.setFocusable(false);
                    etstreet.setFocusableInTouchMode(false);
                    styles = 0;
                    return;
                }


        }
    }

    @Override
    protected void onResume() {
        // onResume also runs right after onCreate, which is why the first display sends a second
        // list request after the one from initData.
        super.onResume();
        getDataFromNet();
    }
}
