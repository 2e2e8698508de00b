/*
 * Reuses the plain file row for search results and then replaces the name with a copy whose first
 * case-insensitive match of the search keyword is colored.
 */
package com.sysafen.service.adapter.viewholder;

import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import com.sysafen.service.adapter.recyclerdata.FileSearchData;
import com.wordoffice.common.constants.EStorageType;

public class FileSearchItemViewHolder extends FileItemViewHolder {

    public FileSearchItemViewHolder(View itemView) {
        super(itemView);
    }

    public void bindView(FileSearchData data, EStorageType type, View.OnClickListener onClickListener) {
        // Search rows always allow swiping, unlike other lists where the caller decides.
        super.bindView(data, true, type, onClickListener);
        // Must run after the parent bind, which has just set the plain name that this call
        // overwrites.
        highlightFileName(data.getFileItem().getFullFileName(), data.getSearchKeyword());
    }

    private void highlightFileName(String from, String what) {
        SpannableStringBuilder ssSpannableStringBuilder = new SpannableStringBuilder(from);
        try {
            String source = from.toLowerCase();
            String destination = what.toLowerCase();
            // check if anywhere this string exist
            if (source.contains(destination)) {
                // Only the first match is colored; for name "Report.docx" and keyword "port" the
                // lowercased index is 2, so characters 2 to 5 are spanned.
                int startIndex = source.indexOf(destination);
                int endIndex = startIndex + destination.length();
                ForegroundColorSpan fcsRed = new ForegroundColorSpan(Color.parseColor("#1d7ff9"));
                ssSpannableStringBuilder.setSpan(fcsRed, startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

        } catch (Exception e) {
            // Any failure, such as a null keyword, leaves the name shown unhighlighted.
            e.printStackTrace();
        }
        mTvFileName.setText(ssSpannableStringBuilder);
    }
}
