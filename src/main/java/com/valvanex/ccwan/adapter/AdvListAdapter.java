/*
 * Binds each hot game of a SyGameResult page to a row of the layout given to the constructor,
 * setting only the game_name text from the game's name, while BaseQuickAdapter inflates and
 * recycles the rows.
 */
package com.valvanex.ccwan.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valvanex.ccwan.R;
import com.valvanex.ccwan.domain.SyGameResult;

import java.util.List;

/** The hot-game list. */
public class AdvListAdapter extends BaseQuickAdapter<SyGameResult.ListsBean, BaseViewHolder> {
    public AdvListAdapter(int layoutResId, List<SyGameResult.ListsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SyGameResult.ListsBean item) {
        helper.setText(R.id.game_name, item.getGamename());
    }
}
