/*
 * Binds each saved noise-measurement record to one list row, filling five text views with its
 * start time, end time and its maximum, minimum and average levels.
 */
package internet.test.wangsu.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import internet.test.wangsu.R;
import internet.test.wangsu.entity.DBmodel;

import java.util.List;

public class NoiseRecordAdapter extends BaseQuickAdapter<DBmodel, BaseViewHolder> {

    public NoiseRecordAdapter(List<DBmodel> data) {
        super(R.layout.tab2_cell, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, DBmodel item) {
        holder.setText(R.id.title1, item.getStartTime());
        holder.setText(R.id.title2, item.getEndTime());
        // The levels are strings, so " db" is simply appended; a null level shows as "null db".
        holder.setText(R.id.title3, item.getMaxVoice() + " db");
        holder.setText(R.id.title4, item.getMinVoice() + " db");
        holder.setText(R.id.title5, item.getAverageVoice() + " db");
    }
}
