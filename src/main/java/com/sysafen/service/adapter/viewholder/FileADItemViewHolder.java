/*
 * Holds one advertisement row; each bind empties the container and adds the content view supplied
 * by the bound data, so a recycled row never keeps a previous entry's view.
 */
package com.sysafen.service.adapter.viewholder;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import com.sysafen.service.adapter.recyclerdata.FileAdvertisementData;
import com.veltazo.office.reader.team.R;

public class FileADItemViewHolder extends RecyclerView.ViewHolder {
    RelativeLayout mAdContent;
    public FileADItemViewHolder(View itemView) {
        super(itemView);
        mAdContent = itemView.findViewById(R.id.ad_content);
    }

    public void bindView(FileAdvertisementData data) {
        // Removing first stops a reused row from stacking the new view beside the old one.
        mAdContent.removeAllViews();
        mAdContent.addView(data.getContentView());
    }
}
