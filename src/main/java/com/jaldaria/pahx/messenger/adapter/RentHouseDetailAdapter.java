/*
 * Lists the tenants of a rental house, one row per lessee, with name, ID card number and phone
 * each behind a fixed label.
 */
package com.jaldaria.pahx.messenger.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jaldaria.pahx.messenger.R;
import com.jaldaria.pahx.messenger.bean.RentHouseDetailBean;

import java.util.List;

public class RentHouseDetailAdapter extends BaseQuickAdapter<RentHouseDetailBean.ResultDataBean.LesseeListBean, BaseViewHolder> {
    public RentHouseDetailAdapter(List<RentHouseDetailBean.ResultDataBean.LesseeListBean> data) {
        super(R.layout.item_rent_house_detail, data);
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, RentHouseDetailBean.ResultDataBean.LesseeListBean item) {

        // Each value is joined to its label by plain string concatenation, so a null field shows
        // as the label followed by "null".
        viewHolder.setText(R.id.tv_house_rent_name, "租户姓名：" + item.getHouses_Lessee())
                .setText(R.id.tv_house_rent_card_id, "租户身份证号：" + item.getHouses_Lessee_Idcard())
                .setText(R.id.tv_house_rent_phone, "租户电话：" + item.getHouses_Lessee_Tel());
    }
}
