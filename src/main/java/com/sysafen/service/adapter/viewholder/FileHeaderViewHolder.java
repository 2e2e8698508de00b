/*
 * Shows a section header row with a title and an optional count of items in the group, and also
 * starts a native ad load into the row's container.
 */
package com.sysafen.service.adapter.viewholder;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.privenex.filemanager.HeaderSection;
import com.sysafen.service.adapter.recyclerdata.FileHeaderData;
import com.veltazo.NativeAdmobList;
import com.veltazo.office.reader.team.R;

public class FileHeaderViewHolder extends RecyclerView.ViewHolder {

    RelativeLayout mRlContainer;
    TextView mTvTitle;
    TextView mTvGroupCount;
    View mView;

    public FileHeaderViewHolder(View itemView) {
        super(itemView);
        this.mView = itemView;
        mRlContainer = itemView.findViewById(R.id.rlContainer);
        // This runs once, when the holder is created, not on every bind, so a recycled header
        // keeps whatever that first load put into the container.
        NativeAdmobList.loadAndShowNative(mRlContainer);
        mTvTitle = itemView.findViewById(R.id.header);
        mTvGroupCount = itemView.findViewById(R.id.groupCount);
    }

    public void bindView(FileHeaderData data) {
        HeaderSection header = data.getHeaderSection();
        mTvTitle.setText(header.titleString);

        // A count of zero or less hides the badge; rebinding must set visibility both ways because
        // the row may be reused from a header that had a count.
        if (header.getGroupCount() > 0) {
            mTvGroupCount.setVisibility(View.VISIBLE);
            mTvGroupCount.setText(header.getGroupCount() + "");
        } else {
            mTvGroupCount.setVisibility(View.GONE);
        }
    }

}
