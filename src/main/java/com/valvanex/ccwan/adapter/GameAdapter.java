/*
 * Binds each new game of an AllGameResult page to a row of the layout given to the constructor,
 * setting only the game_name text from the game's name, while BaseQuickAdapter inflates and
 * recycles the rows.
 */
package com.valvanex.ccwan.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valvanex.ccwan.R;
import com.valvanex.ccwan.domain.AllGameResult;

import java.util.List;

/** The new-game list. */
public class GameAdapter extends BaseQuickAdapter<AllGameResult.ListsBean, BaseViewHolder> {
    public GameAdapter(int layoutResId, List<AllGameResult.ListsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AllGameResult.ListsBean item) {
        helper.setText(R.id.game_name, item.getGamename());
    }
}
