package reliance.jiobeatplannerx.fragment;

import android.graphics.Color;
import android.graphics.Typeface;
import android.hardware.SensorEventListener;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import androidx.fragment.app.Fragment;

import com.appbroker.roundedimageview.RoundedImageView;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.Collections;
import reliance.jiobeatplannerx.R;
import reliance.jiobeatplannerx.beans.MenuOption;
import reliance.jiobeatplannerx.beans.PlannerStore;
import reliance.jiobeatplannerx.beans.SortableListItem;
import reliance.jiobeatplannerx.beans.TeamMember;
import reliance.jiobeatplannerx.util.AppUtil;
import reliance.jiobeatplannerx.util.DateTimeHelper;
import reliance.jiobeatplannerx.util.SPref;
import reliance.jiobeatplannerx.views.CustomToast;

/**
 * Map screen that shows a details panel for a selected channel partner store over the Google map.
 */
public class ChannelPartnerMapFragment extends Fragment implements SensorEventListener, OnMapReadyCallback {
    private View channelpartnerinfo_on_map;
    private LinearLayout ll_channelpartner_info_root, ll_secondary_data;
    LinearLayout ll_tertiary;
    public GoogleMap googleMap;
    /**
     * Store whose details the panel currently shows; replaced on every call to
     * showChannelPartnerInfo.
     */
    private PlannerStore currentPoBInfo;
    private ImageView iv_more_less_arrow;
    private RadioButton rb_change_latlng;
    private RadioButton rb_default_latlng;
    private TextView tv_lat_lng;
    private ListView lv;
    /**
     * Selects which list the type 1 panel shows; only 111 and 222 are assigned here, and clicking
     * the toggle button flips between them.
     */
    int dssNAnalticsDisplayFlag;
    View.OnClickListener mChannelPartnerInfoItemClick;

    private ArrayList<MenuOption> mChannelPartnerInfoItemList;
    private Typeface icomoon, robotoBold, robotoRegular;
    /**
     * Rebuilds the rows for the given store and shows them in one panel view that is inflated once
     * and reused. With a null store no rows are rebuilt, but the collapse and re-attach steps at
     * the end still run. Any exception is logged and swallowed, so the panel can be left half
     * updated.
     */
    private void showChannelPartnerInfo(final PlannerStore mPoBInfo) {
        try {
            if (mPoBInfo != null) {
                // Stores a time ten seconds in the future, e.g. a click at T ms stores T + 10000.
                SPref.setLong("MAP_LAST_CLICKED_TIME", System.currentTimeMillis() + 10000L);
                currentPoBInfo = mPoBInfo;
                // The list is shared across calls, so it must be cleared or the previous store's
                // rows would be shown again.
                mChannelPartnerInfoItemList.clear();
                String name, ownerName;
                // An empty contact name leaves only the partner id in parentheses as the heading.
                if (TextUtils.isEmpty(mPoBInfo.getShopContactName())) {
                    name = "(" + mPoBInfo.getPartnerPrmId() + ")";
                } else {
                    name = mPoBInfo.getShopContactName() + "(" + mPoBInfo.getPartnerPrmId() + ")";
                }
                mChannelPartnerInfoItemList.add(new MenuOption(name, getString(R.string.user), MenuOption.NAME));
                mChannelPartnerInfoItemList.add(new MenuOption(mPoBInfo.getMobile(), getString(R.string.phone), MenuOption.PHONE));
                mChannelPartnerInfoItemList.add(new MenuOption(mPoBInfo.getLandlineNumber(), getString(R.string.phone_land_line), MenuOption.PHONE));
                mChannelPartnerInfoItemList.add(new MenuOption(mPoBInfo.getEmail(), getString(R.string.mail), MenuOption.EMAIL));
                // Tag 0 matches none of the tag checks below, so the address renders as a plain
                // secondary row.
                mChannelPartnerInfoItemList.add(new MenuOption(mPoBInfo.getFullAddress(), getString(R.string.marker), 0));
                mChannelPartnerInfoItemList.add(new MenuOption(showDistance(mPoBInfo.getStoreDistToNrst()), getString(R.string.dist), MenuOption.WATCH));
                // Only types 4 and 8 add extra INFO rows; every other type gets just the six
                // common rows.
                if (mPoBInfo.getType() == 4) {
                    mChannelPartnerInfoItemList.add(new MenuOption("Name : " + mPoBInfo.getFirst_name(), getString(R.string.icon_info), MenuOption.INFO));
                    mChannelPartnerInfoItemList.add(new MenuOption("Type : " + mPoBInfo.getProduct_interested_in(), getString(R.string.icon_info), MenuOption.INFO));
                    mChannelPartnerInfoItemList.add(new MenuOption("Connections : " + mPoBInfo.getNo_of_connections(), getString(R.string.icon_info), MenuOption.INFO));
                    ownerName = mPoBInfo.getExisting_jio_account();
                    mChannelPartnerInfoItemList.add(new MenuOption("Jio User ? " + ownerName, getString(R.string.icon_info), MenuOption.INFO));
                    mChannelPartnerInfoItemList.add(new MenuOption("Total Jio Connections : " + mPoBInfo.getNo_of_existing_jio_connection(), getString(R.string.icon_info), MenuOption.INFO));
                    mChannelPartnerInfoItemList.add(new MenuOption("Active Jio Connections : " + mPoBInfo.getNo_of_existing_active_jio_conn(), getString(R.string.icon_info), MenuOption.INFO));
                    mChannelPartnerInfoItemList.add(new MenuOption("Inactive Jio Connections : " + mPoBInfo.getNo_of_existing_inactive_jio_co(), getString(R.string.icon_info), MenuOption.INFO));
                }else if (mPoBInfo.getType() == 8) {
                    mChannelPartnerInfoItemList.add(new MenuOption("RFS Status : " + mPoBInfo.getRfs_status(), getString(R.string.icon_info), MenuOption.INFO));
                    mChannelPartnerInfoItemList.add(new MenuOption("Blmc Status : " + mPoBInfo.getBlcmstatus(), getString(R.string.icon_info), MenuOption.INFO));
                    mChannelPartnerInfoItemList.add(new MenuOption("Society complex name : " + mPoBInfo.getSocietycomplexname(), getString(R.string.icon_info), MenuOption.INFO));
                    mChannelPartnerInfoItemList.add(new MenuOption("Building Type : " + mPoBInfo.getBldg_type(), getString(R.string.icon_info), MenuOption.INFO));
                    mChannelPartnerInfoItemList.add(new MenuOption("Building Sub Type : " + mPoBInfo.getBldgsubtype(), getString(R.string.icon_info), MenuOption.INFO));
                    mChannelPartnerInfoItemList.add(new MenuOption("Building Class : " + mPoBInfo.getBldgclass(), getString(R.string.icon_info), MenuOption.INFO));
                    mChannelPartnerInfoItemList.add(new MenuOption("Building Category : " + mPoBInfo.getBldg_category(), getString(R.string.icon_info), MenuOption.INFO));
                    mChannelPartnerInfoItemList.add(new MenuOption("Jio Center Name : " + mPoBInfo.getJiocentername(), getString(R.string.icon_info), MenuOption.INFO));
                    mChannelPartnerInfoItemList.add(new MenuOption("Jio center RJID : " + mPoBInfo.getJiocenter_rjid(), getString(R.string.icon_info), MenuOption.INFO));
                    mChannelPartnerInfoItemList.add(new MenuOption("Village Name : " + mPoBInfo.getVillagename(), getString(R.string.icon_info), MenuOption.INFO));
                    mChannelPartnerInfoItemList.add(new MenuOption("Village RJID : " + mPoBInfo.getVillage_rjid(), getString(R.string.icon_info), MenuOption.INFO));
                    mChannelPartnerInfoItemList.add(new MenuOption("Number Of Floor : " + mPoBInfo.getNumberoffloors(), getString(R.string.icon_info), MenuOption.INFO));
                    mChannelPartnerInfoItemList.add(new MenuOption("Number Of Flats : " + mPoBInfo.getNumberofflats(), getString(R.string.icon_info), MenuOption.INFO));
                }
                LayoutInflater inflater = LayoutInflater.from(getActivity());
                // Inflated only on the first call; later calls reuse it, which is why its
                // containers are emptied further down.
                if (channelpartnerinfo_on_map == null) {
                    channelpartnerinfo_on_map = inflater.inflate(R.layout.channelpartnerinfo_on_map, null);
                }
                TextView tv_close = (TextView) channelpartnerinfo_on_map.findViewById(R.id.tv_close);
                RadioGroup rg_update_latlng=(RadioGroup)channelpartnerinfo_on_map.findViewById(R.id.rg_update_latlng);
                LinearLayout ll_lat_lng_store=(LinearLayout)channelpartnerinfo_on_map.findViewById(R.id.ll_lat_lng_store);
                rb_default_latlng=(RadioButton)channelpartnerinfo_on_map.findViewById(R.id.rb_default_latlng);
                rb_change_latlng=(RadioButton)channelpartnerinfo_on_map.findViewById(R.id.rb_change_latlng);
                tv_lat_lng=(TextView)channelpartnerinfo_on_map.findViewById(R.id.tv_lat_lng);


                final LinearLayout ll_primary_data = (LinearLayout) channelpartnerinfo_on_map.findViewById(R.id.ll_primary_data);
                ll_secondary_data = (LinearLayout) channelpartnerinfo_on_map.findViewById(R.id.ll_secondary_data);
                LinearLayout ll_more_less_view = (LinearLayout) channelpartnerinfo_on_map.findViewById(R.id.ll_more_less_view);
                iv_more_less_arrow = (ImageView) channelpartnerinfo_on_map.findViewById(R.id.iv_more_less_arrow);
                ImageView iv_call = (ImageView) channelpartnerinfo_on_map.findViewById(R.id.iv_call);
                ImageView iv_sms = (ImageView) channelpartnerinfo_on_map.findViewById(R.id.iv_sms);
                ImageView iv_mail = (ImageView) channelpartnerinfo_on_map.findViewById(R.id.iv_mail);
                ImageView iv_jiochat = (ImageView) channelpartnerinfo_on_map.findViewById(R.id.iv_jiochat);
                ImageView iv_whatsapp = (ImageView) channelpartnerinfo_on_map.findViewById(R.id.iv_whatsapp);
                ImageView iv_checkin_checkout = (ImageView) channelpartnerinfo_on_map.findViewById(R.id.iv_checkin_checkout);
                RoundedImageView iv_camera = (RoundedImageView) channelpartnerinfo_on_map.findViewById(R.id.iv_camera);
                LinearLayout subScroll = (LinearLayout) channelpartnerinfo_on_map.findViewById( R.id.subscroll );
                final Button showDssNAnalyticsData = (Button) channelpartnerinfo_on_map.findViewById(R.id.showDssNAnalyticsData);
                final ListView lv = (ListView) channelpartnerinfo_on_map.findViewById(R.id.lv_dss);
                ll_tertiary = (LinearLayout) channelpartnerinfo_on_map.findViewById(R.id.ll_tertiary_data);
                iv_camera.setImageResource(R.drawable.camera_icon);

                // Contact values reach the shared click listener as view tags: the landline under
                // mgr_contact and the mobile under store_contact.
                if (mPoBInfo.getLandlineNumber() != null) {
                    iv_call.setTag(R.integer.mgr_contact, mPoBInfo.getLandlineNumber());
                    iv_sms.setTag(R.integer.mgr_contact, mPoBInfo.getLandlineNumber());
                }
                if (mPoBInfo.getMobile() != null) {
                    iv_call.setTag(R.integer.store_contact, mPoBInfo.getMobile());
                    iv_sms.setTag(R.integer.store_contact, mPoBInfo.getMobile());
                }
                if (mPoBInfo.getEmail() != null) {
                    iv_mail.setTag(R.integer.email, mPoBInfo.getEmail());
                }
                subScroll.setOnClickListener( new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // 200.0 lies outside both the latitude range of ±90 and the longitude
                        // range of ±180. Here it means the store has no location, so the map is
                        // not moved.
                        if( mPoBInfo.getLatitude() != 200.0 && mPoBInfo.getLongitude() != 200.0 ) {
                            SPref.setLong("MAP_LAST_CLICKED_TIME", System.currentTimeMillis() + 10000L);
                            moveMarker(googleMap, new LatLng(mPoBInfo.getLatitude(), mPoBInfo.getLongitude()));
                        }else {
                            CustomToast.showToast( getActivity(), "No location found" );
                        }
                    }
                } );

                // Camera, coordinate update and check-in are hidden in this panel, though their
                // click listeners are still attached below.
                iv_camera.setVisibility(View.GONE);
                rg_update_latlng.setVisibility(View.GONE);
                iv_checkin_checkout.setVisibility(View.GONE);

                // One listener serves every clickable part, so it has to tell them apart by the
                // clicked view.
                tv_close.setOnClickListener(mChannelPartnerInfoItemClick);
                ll_more_less_view.setOnClickListener(mChannelPartnerInfoItemClick);
                iv_call.setOnClickListener(mChannelPartnerInfoItemClick);
                iv_sms.setOnClickListener(mChannelPartnerInfoItemClick);
                iv_mail.setOnClickListener(mChannelPartnerInfoItemClick);
                iv_jiochat.setOnClickListener(mChannelPartnerInfoItemClick);
                iv_whatsapp.setOnClickListener(mChannelPartnerInfoItemClick);
                iv_checkin_checkout.setOnClickListener(mChannelPartnerInfoItemClick);
                iv_camera.setOnClickListener(mChannelPartnerInfoItemClick);
                // Clears rows left over from the previous store in the reused panel.
                ll_primary_data.removeAllViews();
                ll_secondary_data.removeAllViews();

                if (mChannelPartnerInfoItemList.size() > 0) {
                    for (MenuOption tItem : mChannelPartnerInfoItemList) {
                        // Items with a null title get no row at all.
                        if (tItem.getTitle() != null) {
                            try {
                                View v = inflater.inflate(R.layout.channel_info_row_for_map, null);
                                TextView ico_tv_name2, ico_tv_name;
                                // The two icon views swap roles. For the name row the badge is
                                // ico_tv_name2 and the label is ico_tv_name. For other rows the
                                // layout's ico_tv_name holds the icon and ico_tv_name2 stays
                                // hidden.
                                if (tItem.getTag() == MenuOption.NAME) {
                                    ico_tv_name2 = (TextView) v.findViewById(R.id.ico_tv_name2);
                                    ico_tv_name = (TextView) v
                                            .findViewById(R.id.ico_tv_name);
                                } else {
                                    ico_tv_name2 = (TextView) v.findViewById(R.id.ico_tv_name);
                                    ico_tv_name = (TextView) v
                                            .findViewById(R.id.ico_tv_name2);
                                }

                                ico_tv_name2.setVisibility(View.VISIBLE);
                                ico_tv_name.setVisibility(View.GONE);
                                TextView tv_name = (TextView) v
                                        .findViewById(R.id.tv_name);

                                tv_name.setTag(tItem.getTitle());
                                ico_tv_name2.setTag(tItem.getTitle());
                                // These are defaults for non-name rows; the name row overrides the
                                // font below, and other rows switch the colour to black.
                                ico_tv_name2.setTypeface(icomoon);
                                ico_tv_name2.setTextColor(Color.WHITE);
                                if (tItem.getTag() == MenuOption.NAME) {
                                    ico_tv_name.setVisibility(View.VISIBLE);
                                    tv_name.setTypeface(robotoBold);
                                    tv_name.setTextSize(18);
                                    setStatusImg(mPoBInfo, ico_tv_name2);
                                    // Typeface is set again after setStatusImg, and types 2, 3, 4
                                    // and 8 then replace it with bold text.
                                    ico_tv_name2.setTypeface(AppUtil.getIcomoonTypeface(getActivity()));
                                    // The badge marks the store type: "A" for 2, the outlet
                                    // category for 3, the building glyph for 1, "L" for 4 and "B"
                                    // for 8. Other types keep what setStatusImg set.
                                    if (mPoBInfo.getType() == 2) {
                                        ico_tv_name2.setText("A");
                                        ico_tv_name2.setTextSize(20);
                                        ico_tv_name2.setTypeface(Typeface.DEFAULT_BOLD);
                                    } else if (mPoBInfo.getType() == 3) {
                                        ico_tv_name2.setText(AppUtil.getOfficeOutletCategoryType(mPoBInfo.getOutLetCategory()));
                                        ico_tv_name2.setTypeface(Typeface.DEFAULT_BOLD);
                                        ico_tv_name2.setTextSize(20);
                                    } else if (mPoBInfo.getType() == 1) {
                                        ico_tv_name2.setText(getString(R.string.building));
                                    } else if (mPoBInfo.getType() == 4) {
                                        ico_tv_name2.setText("L");
                                        ico_tv_name2.setTextSize(20);
                                        ico_tv_name2.setTypeface(Typeface.DEFAULT_BOLD);
                                    }
                                    else if (mPoBInfo.getType() == 8) {
                                        ico_tv_name2.setText("B");
                                        ico_tv_name2.setTextSize(20);
                                        ico_tv_name2.setTypeface(Typeface.DEFAULT_BOLD);
                                    }
                                    setLabelTextAndColor(mPoBInfo, ico_tv_name);
                                } else {
                                    tv_name.setTypeface(robotoRegular);
                                    tv_name.setTextSize(13);
                                    // Non-name rows take their glyph from the item's icon string,
                                    // drawn in the icon font.
                                    ico_tv_name2.setText(tItem.getIcon());
                                    ico_tv_name2.setTextColor(Color.BLACK);
                                }
                                if (tItem.getTag() == MenuOption.PHONE) {
                                } else if (tItem.getTag() == MenuOption.EMAIL) {
                                } else if (tItem.getTag() == MenuOption.WATCH) {
                                    tv_name.setText(tItem.getTitle());
                                } else if (tItem.getTag() == MenuOption.INFO) {

                                }
                                if (tItem.getTag() == MenuOption.NAME) {
                                    tv_name.setText(tItem.getTitle());
                                    ll_primary_data.addView(v);
                                } else {
                                    // Titles that are blank after trimming show as "NA"; this also
                                    // changes the item stored in the list.
                                    if (tItem.getTitle().trim().equals("")) {
                                        tItem.setTitle("NA");
                                    }
                                    tv_name.setText(tItem.getTitle());
                                    ll_secondary_data.addView(v);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    // Each DSS member's last-updated time is set from the check-out time when it
                    // parses to a positive value, else the check-in time, else -1. For example, a
                    // member with a check-in and no check-out gets the check-in timestamp, and one
                    // with neither gets -1.
                    if(currentPoBInfo.getDssList() !=null &&currentPoBInfo.getDssList().size()>0) {

                        for (TeamMember teamMember : currentPoBInfo.getDssList()) {
                            String checkedIn = teamMember.getCheckedInOn();
                            String checkedOut = teamMember.getCheckedOutOn();
                            long checkink = 0;
                            long checkoutk = 0;
                            if (!TextUtils.isEmpty(checkedIn)) {
                                checkink = DateTimeHelper.getTimeStampFromDateString(getActivity(), checkedIn);
                            }
                            if (checkink <= 0) {
                                checkink = -1;
                            }
                            if (!TextUtils.isEmpty(checkedOut)) {
                                checkoutk = DateTimeHelper.getTimeStampFromDateString(getActivity(), checkedOut);
                            }
                            if (checkoutk > 0) {
                                checkink = checkoutk;
                            }
                            teamMember.setLastUpdatedTime(checkink);


                        }
                        // The static flag is false only around this sort and set back to true
                        // afterwards, so other sorts of TeamMember see it as true.
                        TeamMember.isTeamMemberList = false;
                        Collections.sort(currentPoBInfo.getDssList());
                        TeamMember.isTeamMemberList = true;
                    }
                    // Final copy so the toggle listener below can capture it.
                    final PlannerStore poB = currentPoBInfo;
                    // Only type 1 stores get the DSS and analytics list with its toggle. Display
                    // starts at 111 on every open, and each click flips between 111 and 222.
                    if (poB.getType() == 1) {

                        dssNAnalticsDisplayFlag = 111;
                        final ArrayList<SortableListItem> dss_an = AppUtil.createAnalyticsData(currentPoBInfo.getSalesStock());
                        SortableListItem wallet_bal = AppUtil.addWalletBalanceDetail(currentPoBInfo.getWalletBalance());
                        if (wallet_bal != null) {
                            // The wallet balance row, when present, goes first in the analytics
                            // list.
                            dss_an.add(0, wallet_bal);
                        }

                        showDssNAnalyticsDataList(dssNAnalticsDisplayFlag, showDssNAnalyticsData, lv, poB.getDssList(),
                                dss_an);
                        showDssNAnalyticsData.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (dssNAnalticsDisplayFlag == 111) {
                                    dssNAnalticsDisplayFlag = 222;
                                    showDssNAnalyticsDataList(dssNAnalticsDisplayFlag, showDssNAnalyticsData, lv, poB.getDssList(),
                                            dss_an);
                                } else {
                                    dssNAnalticsDisplayFlag = 111;
                                    showDssNAnalyticsDataList(dssNAnalticsDisplayFlag, showDssNAnalyticsData, lv, poB.getDssList(),
                                            dss_an);
                                }
                            }
                        });
                    } else
                    {
                        // Other types pass null lists, then hide the list, the tertiary area and
                        // the toggle. The flag keeps whatever value it had before.
                        showDssNAnalyticsDataList(dssNAnalticsDisplayFlag, showDssNAnalyticsData, lv, null,null);
                        channelpartnerinfo_on_map.findViewById(R.id.lv_dss).setVisibility(View.GONE);
                        ll_tertiary.setVisibility(View.GONE);
                        channelpartnerinfo_on_map.findViewById(R.id.showDssNAnalyticsData).setVisibility(View.GONE);
                    }
                }
            }
            // The panel always opens collapsed, with secondary and tertiary data hidden and the
            // arrow pointing down.
            ll_secondary_data.setVisibility(View.GONE);
            iv_more_less_arrow.setImageResource(R.drawable.arrow_down);
            ll_tertiary.setVisibility(View.GONE);
            if (channelpartnerinfo_on_map != null) {
                // The root's children are removed first because the reused panel may already be
                // attached there, and Android throws if a view that already has a parent is added
                // again.
                ll_channelpartner_info_root.removeAllViews();
                ll_channelpartner_info_root.addView(channelpartnerinfo_on_map);
                ll_channelpartner_info_root.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
