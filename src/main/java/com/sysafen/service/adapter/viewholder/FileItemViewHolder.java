/*
 * Fills one file-list row from a file item: icon, cloud-state marker, name, star badge, date or
 * description, size, and a swipe panel of info, share, delete and favorite menus. Visibility is
 * set in both directions on every bind because rows are recycled. A single click listener passed
 * in by the caller receives taps on the row and on each of the four menus, and it is told apart by
 * the tapped view. bindView delegates the description and size text to bindFileDescription after
 * the swipe setup.
 */
package com.sysafen.service.adapter.viewholder;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.telvovel.LogeUtill;
import com.daimajia.swipe.SwipeLayout;
import com.privenex.filemanager.FmFileItem;
import com.privenex.filemanager.FmStorageType;
import com.sysafen.service.adapter.recyclerdata.FileItemData;
import com.veltazo.office.reader.team.R;
import com.wordoffice.common.constants.EStorageType;

public class FileItemViewHolder extends RecyclerView.ViewHolder {
    private Context mContext;
    private ImageView mIvIcon;
    private ImageView mIvStateIcon;
    protected TextView mTvFileName;
    private TextView mTvFileDescription;
    private TextView mTvFileSize;
    private ImageView mIvStarredDoc;
    private View mDivider;

    private SwipeLayout mSwipeLayout;
    private ViewGroup mFileInfoMenu, mFileShareMenu, mFileDeleteMenu, mFileFavoriteMenu;

    // icon
    private ImageView mFavoriteIcon, mDeleteIcon;

    public FileItemViewHolder(View itemView) {
        super(itemView);
        mContext = itemView.getContext();

        mIvIcon = itemView.findViewById(R.id.ivIcon);
        mIvStateIcon = itemView.findViewById(R.id.ivStateIcon);
        mTvFileName = itemView.findViewById(R.id.tvFileName);
        mTvFileDescription = itemView.findViewById(R.id.tvFileDescription);
        mTvFileSize = itemView.findViewById(R.id.tvFileSize);
        mIvStarredDoc = itemView.findViewById(R.id.ivStarredDoc);
        mDivider = itemView.findViewById(R.id.divider);

        mSwipeLayout = itemView.findViewById(R.id.swipeParent);


        mFileInfoMenu = itemView.findViewById(R.id.info_menu);

        mFileShareMenu = itemView.findViewById(R.id.share_menu);

        mFileDeleteMenu = itemView.findViewById(R.id.delete_menu);

        mFileFavoriteMenu = itemView.findViewById(R.id.favorite_menu);

        mFavoriteIcon = itemView.findViewById(R.id.favorite_icon);
        mDeleteIcon = itemView.findViewById(R.id.delete_icon);


    }

    /**
     * isSwipe controls only right swiping; type picks the delete icon, hides delete in the
     * Favorite list and makes dates use the Recent format.
     */
    public void bindView(FileItemData data, boolean isSwipe, EStorageType type, View.OnClickListener onClickListener) {
        FmFileItem fileItem = data.getFileItem();
        mIvIcon.setImageResource(fileItem.getFileResID());

        // Non-downloaded files get the server marker; folders never show it, even when not
        // downloaded.
        if (!fileItem.isDownload && !fileItem.isFolder()) {
            mIvStateIcon.setVisibility(View.VISIBLE);
            mIvStateIcon.setImageResource(R.drawable.cmd_list_doc_server);
        } else {
            mIvStateIcon.setVisibility(View.GONE);
        }

        // 파일 이름
        mTvFileName.setText(fileItem.getFullFileName());
        // The divider is reset to visible on every bind in case a reused view had it hidden.
        mDivider.setVisibility(View.VISIBLE);

        // starred docs
        if (!fileItem.isFolder() && fileItem.starredTime > 0) {
            mIvStarredDoc.setVisibility(View.VISIBLE);
        } else {
            mIvStarredDoc.setVisibility(View.GONE);
        }

        // swipe
        int favoriteIconRes = fileItem.starredTime > 0 ? R.drawable.fb_ico_swipe_star_s : R.drawable.fb_ico_swipe_star_n;
        mFavoriteIcon.setImageResource(favoriteIconRes);
        int deleteIconRes = type == EStorageType.Recent ? R.drawable.fb_ico_swipe_listdel : R.drawable.fb_ico_swipe_delete;
        mDeleteIcon.setImageResource(deleteIconRes);

        mSwipeLayout.setClickToClose(true);
        // The row click is forwarded only when the swipe panel is fully closed; with
        // click-to-close on, a tap on an open row just closes it.
        mSwipeLayout.setOnClickListener(v -> {
            if (mSwipeLayout.getOpenStatus() == SwipeLayout.Status.Close) onClickListener.onClick(v);
            LogeUtill.logE("click item app");
        });
        // Up-folder rows can never be swiped, whatever isSwipe says.
        mSwipeLayout.setRightSwipeEnabled((!fileItem.isUpFolder() && isSwipe));
        // Favoriting is offered only for non-folder items outside web storage.
        mFileFavoriteMenu.setVisibility(fileItem.getStorageFileType() == FmStorageType.WEBSTORAGE || fileItem.isFolder() ? View.GONE : View.VISIBLE);
        mFileShareMenu.setVisibility(fileItem.isFolder() ? View.GONE : View.VISIBLE);
        // Delete is hidden in the Favorite list and for any cloud-type storage item, whatever the
        // item kind.
        mFileDeleteMenu.setVisibility((type == EStorageType.Favorite || fileItem.getStorageFileType().isCloudType()) ? View.GONE : View.VISIBLE);
        mFileInfoMenu.setOnClickListener(onClickListener);
        mFileShareMenu.setOnClickListener(onClickListener);
        mFileDeleteMenu.setOnClickListener(onClickListener);
        mFileFavoriteMenu.setOnClickListener(onClickListener);
        // 파일 설명 및 파일 사이즈
        bindFileDescription(fileItem, type);
    }

    /**
     * Visibility rules are applied in order and later ones win, e.g. a cloud folder with update
     * time 0 and ext type other than 8 ends with description hidden and size hidden.
     */
    private void bindFileDescription(FmFileItem fileItem, EStorageType eStorageType) {
        // When m_nExtType is 8, only the description is hidden here; size is decided by the folder
        // check below.
        if (fileItem.m_nExtType == 8) {
            mTvFileDescription.setVisibility(View.GONE);
        } else {
            mTvFileDescription.setVisibility(View.VISIBLE);
            mTvFileSize.setVisibility(View.VISIBLE);
        }

        // This overrides the size visibility set just above, so folders never show a size.
        if (fileItem.isFolder()) {
            mTvFileSize.setVisibility(View.GONE);
        } else {
            mTvFileSize.setVisibility(View.VISIBLE);
        }

        if (fileItem.getStorageFileType().isCloudType()
                && fileItem.isFolder()
                && fileItem.m_nUpdateTime == 0) {
            mTvFileDescription.setVisibility(View.GONE);
        }

        // Text is always set, even on hidden views, so a later visibility change shows current
        // values.
        mTvFileDescription.setText(fileItem.getDateString(mContext, eStorageType.equals(EStorageType.Recent)));
        mTvFileSize.setText(fileItem.getSizeString());
    }

}
