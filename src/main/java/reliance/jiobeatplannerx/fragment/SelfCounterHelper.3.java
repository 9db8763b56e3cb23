package reliance.jiobeatplannerx.fragment;

import android.hardware.SensorEventListener;
import android.view.View;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import java.util.ArrayList;
import maps.MapReadyCallback;
import reliance.jiobeatplannerx.beans.PlaceResult;
import reliance.jiobeatplannerx.beans.PlannerStore;
import reliance.jiobeatplannerx.util.SPref;

/**
 * Fragment that keeps the planner lists of stores, leads and places, and moves whatever is checked
 * in to the top of them.
 */
public class SelfCounterHelper extends Fragment
        implements SensorEventListener, DateSelectedListener, MapReadyCallback, TimeSelectionListener {

    /**
     * Search-source codes compared by addCheckedInObjectInList. They are not final and the method
     * tests them in a fixed order, so if two ever hold the same value, the branch tested first
     * wins.
     */
    public static int OFFICES_SEARCH = 1;
    public static int CHANNEL_PARTNERS = 2;
    public static int GOOGLE_PLACES_SEARCH = 3;
    public static int ACCOUNTS_SEARCH = 5;
    public static int LEADS_SEARCH = 6;
    public static int BUILDING_SEARCH = 7;
    public static int FTTXLEADS_SEARCH = 8;
    public static int JIOPOIS_SEARCH = 9;
    public static int JIOPRIME_SEARCH = 10;
    public static int AJIO_SEARCH = 11;
    public static int ENTERPRISELEADS_SEARCH = 13;
    /**
     * This has no initializer, so it holds the default 0, and a searchFrom of 0 takes the trends
     * branch.
     */
    public static int TRENDS_SEARCH;
    public static int JIOLINKLEADS_SEARCH = 14;
    public static int ENTERPRISEBUILDING_SEARCH = 15;
    public static int RVF_SEARCH = 16;
    public static int RESQ_SEARCH = 18;
    public static int FUEL_ADF_SEARCH = 19;
    public static int RELCONSUMERBRANDS_SEARCH = 20;

    private boolean flagLoading = false;

    // Stores, partners and leads shown in the list
    private ArrayList<PlannerStore> mStoreInfoList;
    // Google places shown in the list
    private ArrayList<PlaceResult> mPlaceXInfoList;
    private TextView currentTV, acceptedTV, followUpTV;
    private View selfReportView;

    // Moves the checked-in object to the top of the list for the given search type
    private void addCheckedInObjectInList(int searchFrom) {
        // Each branch reads its own saved check-in. A null result means nothing is checked in for
        // that source, and the list is left untouched.
        if (searchFrom == GOOGLE_PLACES_SEARCH) {

            PlaceResult oCheckedInPlace = SPref.getPlaceDetails();
            if (oCheckedInPlace == null)
                return;
            ArrayList<PlaceResult> temp = new ArrayList<PlaceResult>();

            for (PlaceResult oPlace : mPlaceXInfoList) {
                // When the checked-in place has no place_id, nothing is copied to temp, so the
                // list ends up holding only the checked-in place.
                if (oCheckedInPlace.getPlace_id() != null) {
                    if (oPlace.getPlace_id().equalsIgnoreCase(oCheckedInPlace.getPlace_id())) {
                        // The stored place carries no fresh distance, so it takes the one from the
                        // matching list entry before that entry is dropped.
                        oCheckedInPlace.setDistance(oPlace.getDistance());
                    } else {
                        temp.add(oPlace);
                    }
                }
            }
            // The list object is refilled in place rather than replaced, so anything holding this
            // reference sees the new order.
            mPlaceXInfoList.clear();
            mPlaceXInfoList.addAll(temp);
            // The checked-in place is added even when no entry matched, so the list then grows by
            // one.
            mPlaceXInfoList.add(0, oCheckedInPlace);

        } else if (searchFrom == CHANNEL_PARTNERS) {

            PlannerStore oCheckedInStore = SPref.getPobObjectDetails("CHANNEL_DETAILS");
            if (oCheckedInStore == null)
                return;
            ArrayList<PlannerStore> temp = new ArrayList<PlannerStore>();

            for (PlannerStore oStore : mStoreInfoList) {
                // The matching entry is dropped and the saved object takes its place at index 0. A
                // list entry with a null partner id throws here and aborts the whole reorder.
                if (oStore.getPartnerPrmId().equalsIgnoreCase(oCheckedInStore.getPartnerPrmId())) {

                } else {
                    // Every remaining entry is tagged with this branch's type code. The codes
                    // differ from the search constants (channel partners 1, accounts 2, leads 4,
                    // and so on). These setters change the shared objects themselves, not copies.
                    oStore.setType(1);
                    temp.add(oStore);
                }
            }
            mStoreInfoList.clear();
            mStoreInfoList.addAll(temp);
            // The checked-in store goes first whether or not it was found in the list.
            mStoreInfoList.add(0, oCheckedInStore);

        } else if (searchFrom == RESQ_SEARCH) {

            PlannerStore oCheckedInStore = SPref.getPobObjectDetails("RESQ_DETAILS");
            if (oCheckedInStore == null)
                return;
            ArrayList<PlannerStore> temp = new ArrayList<PlannerStore>();

            for (PlannerStore oStore : mStoreInfoList) {
                if (oStore.getPartnerPrmId().equalsIgnoreCase(oCheckedInStore.getPartnerPrmId())) {

                } else {
                    oStore.setType(18);
                    temp.add(oStore);
                }
            }
            mStoreInfoList.clear();
            mStoreInfoList.addAll(temp);
            mStoreInfoList.add(0, oCheckedInStore);

        } else if (searchFrom == FUEL_ADF_SEARCH) {

            PlannerStore oCheckedInStore = SPref.getPobObjectDetails("FUEL_ADF_DETAILS");
            if (oCheckedInStore == null)
                return;
            ArrayList<PlannerStore> temp = new ArrayList<PlannerStore>();

            for (PlannerStore oStore : mStoreInfoList) {
                if (oStore.getPartnerPrmId().equalsIgnoreCase(oCheckedInStore.getPartnerPrmId())) {

                } else {
                    oStore.setType(19);
                    temp.add(oStore);
                }
            }
            mStoreInfoList.clear();
            mStoreInfoList.addAll(temp);
            mStoreInfoList.add(0, oCheckedInStore);

        } else if (searchFrom == RELCONSUMERBRANDS_SEARCH) {

            PlannerStore oCheckedInStore = SPref.getPobObjectDetails("RELCONSUMERBRANDS_DETAILS");
            if (oCheckedInStore == null)
                return;
            ArrayList<PlannerStore> temp = new ArrayList<PlannerStore>();

            for (PlannerStore oStore : mStoreInfoList) {
                if (oStore.getPartnerPrmId().equalsIgnoreCase(oCheckedInStore.getPartnerPrmId())) {

                } else {
                    oStore.setType(20);
                    temp.add(oStore);
                }
            }
            mStoreInfoList.clear();
            mStoreInfoList.addAll(temp);
            mStoreInfoList.add(0, oCheckedInStore);

        } else if (searchFrom == BUILDING_SEARCH) {

            PlannerStore oCheckedInStore = SPref.getPobObjectDetails("BUILDING_DETAILS");
            if (oCheckedInStore == null)
                return;
            ArrayList<PlannerStore> temp = new ArrayList<PlannerStore>();

            for (PlannerStore oStore : mStoreInfoList) {
                // Unlike most branches, a failing comparison here is caught. Because the throw
                // happens before temp.add, that entry is silently left out of the rebuilt list.
                try {
                    if (oStore.getPartnerPrmId().equalsIgnoreCase(oCheckedInStore.getPartnerPrmId())) {

                    } else {
                        oStore.setType(8);
                        temp.add(oStore);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
            mStoreInfoList.clear();
            mStoreInfoList.addAll(temp);
            mStoreInfoList.add(0, oCheckedInStore);

        } else if (searchFrom == AJIO_SEARCH) {

            PlannerStore oCheckedInStore = SPref.getPobObjectDetails("AJIO_DETAILS");
            if (oCheckedInStore == null)
                return;
            ArrayList<PlannerStore> temp = new ArrayList<PlannerStore>();

            for (PlannerStore oStore : mStoreInfoList) {
                if (oStore.getPartnerPrmId().equalsIgnoreCase(oCheckedInStore.getPartnerPrmId())) {

                } else {
                    oStore.setType(12);
                    temp.add(oStore);
                }
            }
            mStoreInfoList.clear();
            mStoreInfoList.addAll(temp);
            mStoreInfoList.add(0, oCheckedInStore);

        } else if (searchFrom == RVF_SEARCH) {

            PlannerStore oCheckedInStore = SPref.getPobObjectDetails("RVF_DETAILS");
            if (oCheckedInStore == null)
                return;
            ArrayList<PlannerStore> temp = new ArrayList<PlannerStore>();

            for (PlannerStore oStore : mStoreInfoList) {
                if (oStore.getPartnerPrmId().equalsIgnoreCase(oCheckedInStore.getPartnerPrmId())) {

                } else {
                    oStore.setType(17);
                    temp.add(oStore);
                }
            }
            mStoreInfoList.clear();
            mStoreInfoList.addAll(temp);
            mStoreInfoList.add(0, oCheckedInStore);

        } else if (searchFrom == TRENDS_SEARCH) {
            PlannerStore oCheckedInStore = SPref.getPobObjectDetails("TRENDS_DETAILS");
            if (oCheckedInStore == null)
                return;
            ArrayList<PlannerStore> temp = new ArrayList<PlannerStore>();

            for (PlannerStore oStore : mStoreInfoList) {
                if (oStore.getPartnerPrmId().equalsIgnoreCase(oCheckedInStore.getPartnerPrmId())) {

                } else {
                    oStore.setType(13);
                    temp.add(oStore);
                }
            }
            mStoreInfoList.clear();
            mStoreInfoList.addAll(temp);
            mStoreInfoList.add(0, oCheckedInStore);

        } else if (searchFrom == JIOPRIME_SEARCH) {
            PlannerStore oCheckedInStore = SPref.getPobObjectDetails("JIOPRIME_DETAILS");
            if (oCheckedInStore == null)
                return;
            ArrayList<PlannerStore> temp = new ArrayList<PlannerStore>();

            for (PlannerStore oStore : mStoreInfoList) {
                if (oStore.getPartnerPrmId().equalsIgnoreCase(oCheckedInStore.getPartnerPrmId())) {

                } else {
                    oStore.setType(11);
                    temp.add(oStore);
                }
            }
            mStoreInfoList.clear();
            mStoreInfoList.addAll(temp);
            mStoreInfoList.add(0, oCheckedInStore);

        } else if (searchFrom == ENTERPRISEBUILDING_SEARCH) {
            PlannerStore oCheckedInStore = SPref.getPobObjectDetails("ENTERPRISEBUILDING_DETAILS");
            if (oCheckedInStore == null)
                return;
            ArrayList<PlannerStore> temp = new ArrayList<PlannerStore>();

            for (PlannerStore oStore : mStoreInfoList) {
                if (oStore.getPartnerPrmId().equalsIgnoreCase(oCheckedInStore.getPartnerPrmId())) {

                } else {
                    oStore.setType(16);
                    temp.add(oStore);
                }
            }
            mStoreInfoList.clear();
            mStoreInfoList.addAll(temp);
            mStoreInfoList.add(0, oCheckedInStore);

        } else if (searchFrom == JIOPOIS_SEARCH) {

            PlannerStore oCheckedInStore = SPref.getPobObjectDetails("JIOPOI_DETAILS");
            if (oCheckedInStore == null)
                return;
            ArrayList<PlannerStore> temp = new ArrayList<PlannerStore>();

            for (PlannerStore oStore : mStoreInfoList) {
                // As in the building branch, an entry whose comparison throws is dropped rather
                // than stopping the loop.
                try {
                    if (oStore.getPartnerPrmId().equalsIgnoreCase(oCheckedInStore.getPartnerPrmId())) {

                    } else {
                        oStore.setType(10);
                        temp.add(oStore);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
            mStoreInfoList.clear();
            mStoreInfoList.addAll(temp);
            mStoreInfoList.add(0, oCheckedInStore);

        } else if (searchFrom == ACCOUNTS_SEARCH) {

            PlannerStore oCheckedInStore = SPref.getPobObjectDetails("ACCOUNT_DETAILS");
            if (oCheckedInStore == null)
                return;
            ArrayList<PlannerStore> temp = new ArrayList<PlannerStore>();

            for (PlannerStore oStore : mStoreInfoList) {
                if (oStore.getPartnerPrmId().equalsIgnoreCase(oCheckedInStore.getPartnerPrmId())) {

                } else {
                    oStore.setType(2);
                    temp.add(oStore);
                }
            }
            mStoreInfoList.clear();
            mStoreInfoList.addAll(temp);
            mStoreInfoList.add(0, oCheckedInStore);

        } else if (searchFrom == OFFICES_SEARCH) {

            PlannerStore oCheckedInStore = SPref.getPobObjectDetails("OFFICE_DETAILS");
            if (oCheckedInStore == null)
                return;
            ArrayList<PlannerStore> temp = new ArrayList<PlannerStore>();

            for (PlannerStore oStore : mStoreInfoList) {
                if (oStore.getPartnerPrmId().equalsIgnoreCase(oCheckedInStore.getPartnerPrmId())) {

                } else {
                    // A checked-in type of 0 counts as unset and falls back to 3. For example,
                    // type 0 gives every other office type 3, while type 5 gives them all type 5.
                    oStore.setType(oCheckedInStore.getType() == 0 ? 3
                            : oCheckedInStore.getType());
                    temp.add(oStore);
                }
            }
            mStoreInfoList.clear();
            mStoreInfoList.addAll(temp);
            mStoreInfoList.add(0, oCheckedInStore);

        } else if (searchFrom == LEADS_SEARCH) {
            PlannerStore oCheckedInStore = SPref.getPobObjectDetails("LEAD_DETAILS");
            if (oCheckedInStore == null)
                return;
            ArrayList<PlannerStore> temp = new ArrayList<PlannerStore>();

            for (PlannerStore oStore : mStoreInfoList) {
                if (oStore.getPartnerPrmId().equalsIgnoreCase(oCheckedInStore.getPartnerPrmId())) {

                } else {
                    oStore.setType(4);
                    temp.add(oStore);
                }
            }
            mStoreInfoList.clear();
            mStoreInfoList.addAll(temp);
            mStoreInfoList.add(0, oCheckedInStore);

        } else if (searchFrom == JIOLINKLEADS_SEARCH) {
            PlannerStore oCheckedInStore = SPref.getPobObjectDetails("JIOLINKLEAD_DETAILS");
            if (oCheckedInStore == null)
                return;
            ArrayList<PlannerStore> temp = new ArrayList<PlannerStore>();

            for (PlannerStore oStore : mStoreInfoList) {
                // Checkout comment and image URLs live on the list entry, not on the saved
                // check-in, so they are copied across before that entry is discarded.
                if (oStore.getPartnerPrmId().equalsIgnoreCase(oCheckedInStore.getPartnerPrmId())) {
                    // Update the settings for checkedin reply
                    oCheckedInStore.setCheckedoutcomment(oStore.getCheckedoutcomment());
                    oCheckedInStore.setCheckedOutImageURLs(oStore.getCheckedOutImageURLs());

                } else {
                    oStore.setType(15);
                    temp.add(oStore);
                }
            }
            mStoreInfoList.clear();
            mStoreInfoList.addAll(temp);

            // The tabs keep their selected state as Boolean view tags. A tag that was never set
            // makes this unboxing throw.
            boolean isAlltabShown = (Boolean) currentTV.getTag();

            // The checked-in lead is put back only when the All tab is not selected. With the All
            // tab selected it stays out of the list after removal.
            if (!isAlltabShown) {
                // Accepted is tested before follow-up. The lead is re-added only if its status
                // matches the code for the selected tab.
                if ((Boolean) acceptedTV.getTag() && oCheckedInStore.getLeadstatus() != null
                        && oCheckedInStore.getLeadstatus().equalsIgnoreCase("0002")) {

                    // With other leads present, the lead goes on top only when the first entry has
                    // the same status. That entry must have a non-null status or this comparison
                    // throws.
                    if (mStoreInfoList.size() > 0) {

                        if (mStoreInfoList.get(0).getLeadstatus().equalsIgnoreCase("0002"))
                            mStoreInfoList.add(0, oCheckedInStore);

                    } else if (mStoreInfoList.size() == 0) {
                        // An empty list always takes the lead once the status matches.
                        mStoreInfoList.add(0, oCheckedInStore);
                    }
                } else if ((Boolean) followUpTV.getTag() && oCheckedInStore.getLeadstatus() != null
                        && oCheckedInStore.getLeadstatus().equalsIgnoreCase("0005")) {
                    if (mStoreInfoList.size() > 0) {
                        if (mStoreInfoList.get(0).getLeadstatus().equalsIgnoreCase("0005"))
                            mStoreInfoList.add(0, oCheckedInStore);
                    } else if (mStoreInfoList.size() == 0) {
                        mStoreInfoList.add(0, oCheckedInStore);
                    }
                }
            }

        } else if (searchFrom == FTTXLEADS_SEARCH) {
            PlannerStore oCheckedInStore = SPref.getPobObjectDetails("FTTXLEAD_DETAILS");// get fttx leads
            if (oCheckedInStore == null)
                return;
            ArrayList<PlannerStore> temp = new ArrayList<PlannerStore>();

            for (PlannerStore oStore : mStoreInfoList) {
                // Same carry-over of checkout data as for link leads.
                if (oStore.getPartnerPrmId().equalsIgnoreCase(oCheckedInStore.getPartnerPrmId())) {
                    // Update the settings for checkedin reply
                    oCheckedInStore.setCheckedoutcomment(oStore.getCheckedoutcomment());
                    oCheckedInStore.setCheckedOutImageURLs(oStore.getCheckedOutImageURLs());

                } else {
                    oStore.setType(9);
                    temp.add(oStore);
                }
            }
            mStoreInfoList.clear();
            mStoreInfoList.addAll(temp);

            // Same tab filtering as for link leads: the lead is re-added only under the accepted
            // or follow-up tab with a matching status.
            boolean isAlltabShown = (Boolean) currentTV.getTag();

            if (!isAlltabShown) {
                if ((Boolean) acceptedTV.getTag() && oCheckedInStore.getLeadstatus() != null
                        && oCheckedInStore.getLeadstatus().equalsIgnoreCase("0002")) {

                    if (mStoreInfoList.size() > 0) {

                        if (mStoreInfoList.get(0).getLeadstatus().equalsIgnoreCase("0002"))
                            mStoreInfoList.add(0, oCheckedInStore);

                    } else if (mStoreInfoList.size() == 0) {
                        mStoreInfoList.add(0, oCheckedInStore);
                    }
                } else if ((Boolean) followUpTV.getTag() && oCheckedInStore.getLeadstatus() != null
                        && oCheckedInStore.getLeadstatus().equalsIgnoreCase("0005")) {
                    if (mStoreInfoList.size() > 0) {
                        if (mStoreInfoList.get(0).getLeadstatus().equalsIgnoreCase("0005"))
                            mStoreInfoList.add(0, oCheckedInStore);
                    } else if (mStoreInfoList.size() == 0) {
                        mStoreInfoList.add(0, oCheckedInStore);
                    }
                }
            }

        } else if (searchFrom == ENTERPRISELEADS_SEARCH) {
            PlannerStore oCheckedInStore = SPref.getPobObjectDetails("ENTERPRISELEAD_DETAILS");// get
            // enterprise
            // leads
            if (oCheckedInStore == null)
                return;
            ArrayList<PlannerStore> temp = new ArrayList<PlannerStore>();

            for (PlannerStore oStore : mStoreInfoList) {
                // Same carry-over of checkout data as for link leads, before the matching entry is
                // dropped.
                if (oStore.getPartnerPrmId().equalsIgnoreCase(oCheckedInStore.getPartnerPrmId())) {
                    // Update the settings for checkedin reply
                    oCheckedInStore.setCheckedoutcomment(oStore.getCheckedoutcomment());
                    oCheckedInStore.setCheckedOutImageURLs(oStore.getCheckedOutImageURLs());

                } else {
                    oStore.setType(14);
                    temp.add(oStore);
                }
            }
            mStoreInfoList.clear();
            mStoreInfoList.addAll(temp);

            // Same tab filtering as the other lead branches. With the All tab selected, the
            // checked-in lead is not put back.
            boolean isAlltabShown = (Boolean) currentTV.getTag();

            if (!isAlltabShown) {
                if ((Boolean) acceptedTV.getTag() && oCheckedInStore.getLeadstatus() != null
                        && oCheckedInStore.getLeadstatus().equalsIgnoreCase("0002")) {

                    if (mStoreInfoList.size() > 0) {

                        if (mStoreInfoList.get(0).getLeadstatus().equalsIgnoreCase("0002"))
                            mStoreInfoList.add(0, oCheckedInStore);

                    } else if (mStoreInfoList.size() == 0) {
                        mStoreInfoList.add(0, oCheckedInStore);
                    }
                } else if ((Boolean) followUpTV.getTag() && oCheckedInStore.getLeadstatus() != null
                        && oCheckedInStore.getLeadstatus().equalsIgnoreCase("0005")) {
                    if (mStoreInfoList.size() > 0) {
                        if (mStoreInfoList.get(0).getLeadstatus().equalsIgnoreCase("0005"))
                            mStoreInfoList.add(0, oCheckedInStore);
                    } else if (mStoreInfoList.size() == 0) {
                        mStoreInfoList.add(0, oCheckedInStore);
                    }
                }
            }

        }

    }
}
