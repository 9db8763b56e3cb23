/*
 * Stores the minimum and maximum image counts for check-in and check-out, grouped by category. The
 * outer bean keeps nineteen references, one per category, and each points to a nested holder with
 * four int limits. Values go in through setters: the outer setter attaches a holder and the
 * holder's setters fill its numbers. They come out through the matching getters, and nothing here
 * computes, checks or combines them. A category whose holder was never set reads as null, while an
 * unset limit inside a holder reads as 0.
 */
package reliance.jiobeatplannerx.beans;

/**
 * Each category field and its accessor pair form one property. Callers must null-check the holder
 * before reading a limit, because a missing category yields null rather than a zeroed holder.
 */
public class ImageCountSettings extends BaseBean {
    /**
     * Reference fields start as null and none is created eagerly, so a freshly constructed bean
     * has no category holders at all.
     */
    private AccountImageLimits accountsImageCount;
    private AjioImageLimits ajioImageCount;
    private BuildingImageLimits buildingImageCount;
    private ChannelImageLimits channelImageCount;
    private EnterpriseBuildingImageLimits enterpriseBuildingImageCount;
    private EnterpriseLeadImageLimits enterpriseLeadImageCount;
    private FttxLeadImageLimits fttxLeadImageCount;
    /**
     * Its accessors are named getFuelImageCount and setFuelImageCount, not after this field.
     * Accessor-based mapping therefore sees the property fuelImageCount, while field-based mapping
     * sees fuelAdfImageCount.
     */
    private FuelAdfImageLimits fuelAdfImageCount;
    /**
     * The field name uses the plural jioLinkLeads, but the limits inside its holder use the
     * singular jioLinkLead prefix, so a search for one spelling misses the other.
     */
    private JioLinkLeadsImageLimits jioLinkLeadsImageCount;
    private JioPoiImageLimits jioPoiImageCount;
    private JioPrimeImageLimits jioPrimeImageCount;
    private LeadsImageLimits leadsImageCount;
    private LocationImageLimits locationImageCount;
    private OfficeImageLimits officeImageCount;
    private PlaceImageLimits placeImageCount;
    /**
     * The lowercase r after the get and set prefixes in this field's accessors
     * (getrBrandImageCount, setrBrandImageCount) mirrors the field name character for character.
     */
    private RBrandImageLimits rBrandImageCount;
    private ResqImageLimits resqImageCount;
    private RvfImageLimits rvfImageCount;
    private TrendsImageLimits trendsImageCount;

    /**
     * Returns the stored reference itself, so a change made through the returned holder is seen by
     * every other reader of this bean.
     */
    public AccountImageLimits getAccountsImageCount() {
        return accountsImageCount;
    }

    public AjioImageLimits getAjioImageCount() {
        return ajioImageCount;
    }

    public BuildingImageLimits getBuildingImageCount() {
        return buildingImageCount;
    }

    public ChannelImageLimits getChannelImageCount() {
        return channelImageCount;
    }

    /**
     * The enterprise building holder is a separate type from the plain building holder, and its
     * limits are set independently.
     */
    public EnterpriseBuildingImageLimits getEnterpriseBuildingImageCount() {
        return enterpriseBuildingImageCount;
    }

    public EnterpriseLeadImageLimits getEnterpriseLeadImageCount() {
        return enterpriseLeadImageCount;
    }

    public FttxLeadImageLimits getFttxLeadImageCount() {
        return fttxLeadImageCount;
    }

    /**
     * Reads fuelAdfImageCount; no accessor here carries the Adf part of the name.
     */
    public FuelAdfImageLimits getFuelImageCount() {
        return fuelAdfImageCount;
    }

    public JioLinkLeadsImageLimits getJioLinkLeadsImageCount() {
        return jioLinkLeadsImageCount;
    }

    public JioPoiImageLimits getJioPoiImageCount() {
        return jioPoiImageCount;
    }

    public JioPrimeImageLimits getJioPrimeImageCount() {
        return jioPrimeImageCount;
    }

    /**
     * The leads holder is separate from the enterprise, FTTX and JioLink lead holders; each is
     * read through its own getter.
     */
    public LeadsImageLimits getLeadsImageCount() {
        return leadsImageCount;
    }

    public LocationImageLimits getLocationImageCount() {
        return locationImageCount;
    }

    public OfficeImageLimits getOfficeImageCount() {
        return officeImageCount;
    }

    public PlaceImageLimits getPlaceImageCount() {
        return placeImageCount;
    }

    public ResqImageLimits getResqImageCount() {
        return resqImageCount;
    }

    public RvfImageLimits getRvfImageCount() {
        return rvfImageCount;
    }

    public TrendsImageLimits getTrendsImageCount() {
        return trendsImageCount;
    }

    /**
     * Returns null until setrBrandImageCount has been called with a holder.
     */
    public RBrandImageLimits getrBrandImageCount() {
        return rBrandImageCount;
    }

    /**
     * Replaces the holder reference outright. Passing null clears the category, and the previously
     * held object is left untouched.
     */
    public void setAccountsImageCount(AccountImageLimits accountsImageCount) {
        this.accountsImageCount = accountsImageCount;
    }

    public void setAjioImageCount(AjioImageLimits ajioImageCount) {
        this.ajioImageCount = ajioImageCount;
    }

    public void setBuildingImageCount(BuildingImageLimits buildingImageCount) {
        this.buildingImageCount = buildingImageCount;
    }

    public void setChannelImageCount(ChannelImageLimits channelImageCount) {
        this.channelImageCount = channelImageCount;
    }

    public void setEnterpriseBuildingImageCount(EnterpriseBuildingImageLimits enterpriseBuildingImageCount) {
        this.enterpriseBuildingImageCount = enterpriseBuildingImageCount;
    }

    public void setEnterpriseLeadImageCount(EnterpriseLeadImageLimits enterpriseLeadImageCount) {
        this.enterpriseLeadImageCount = enterpriseLeadImageCount;
    }

    public void setFttxLeadImageCount(FttxLeadImageLimits fttxLeadImageCount) {
        this.fttxLeadImageCount = fttxLeadImageCount;
    }

    /**
     * Writes the fuelAdfImageCount field despite the shorter method name, so it pairs with
     * getFuelImageCount.
     */
    public void setFuelImageCount(FuelAdfImageLimits fuelAdfImageCount) {
        this.fuelAdfImageCount = fuelAdfImageCount;
    }

    public void setJioLinkLeadsImageCount(JioLinkLeadsImageLimits jioLinkLeadsImageCount) {
        this.jioLinkLeadsImageCount = jioLinkLeadsImageCount;
    }

    public void setJioPoiImageCount(JioPoiImageLimits jioPoiImageCount) {
        this.jioPoiImageCount = jioPoiImageCount;
    }

    public void setJioPrimeImageCount(JioPrimeImageLimits jioPrimeImageCount) {
        this.jioPrimeImageCount = jioPrimeImageCount;
    }

    public void setLeadsImageCount(LeadsImageLimits leadsImageCount) {
        this.leadsImageCount = leadsImageCount;
    }

    public void setLocationImageCount(LocationImageLimits locationImageCount) {
        this.locationImageCount = locationImageCount;
    }

    public void setOfficeImageCount(OfficeImageLimits officeImageCount) {
        this.officeImageCount = officeImageCount;
    }

    public void setPlaceImageCount(PlaceImageLimits placeImageCount) {
        this.placeImageCount = placeImageCount;
    }

    public void setResqImageCount(ResqImageLimits resqImageCount) {
        this.resqImageCount = resqImageCount;
    }

    public void setRvfImageCount(RvfImageLimits rvfImageCount) {
        this.rvfImageCount = rvfImageCount;
    }

    public void setTrendsImageCount(TrendsImageLimits trendsImageCount) {
        this.trendsImageCount = trendsImageCount;
    }

    /**
     * Like the other outer setters, it stores the reference as passed, so later edits to that
     * holder show through getrBrandImageCount.
     */
    public void setrBrandImageCount(RBrandImageLimits rBrandImageCount) {
        this.rBrandImageCount = rBrandImageCount;
    }

    /**
     * Inner (non-static) class: its constructor takes the enclosing ImageCountSettings as a hidden
     * parameter. Code outside an instance method must write settings.new AccountImageLimits(), and
     * reflective construction must supply that outer instance.
     */
    public class AccountImageLimits {
        /**
         * All four limits default to 0, so an unconfigured holder reports a range of 0 to 0 for
         * both check-in and check-out.
         */
        private int accountCheckInMaxImageCount;
        private int accountCheckInMinImageCount;
        private int accountCheckOutMaxImageCount;
        private int accountCheckOutMinImageCount;

        public int getAccountCheckInMaxImageCount() {
            return accountCheckInMaxImageCount;
        }

        public int getAccountCheckInMinImageCount() {
            return accountCheckInMinImageCount;
        }

        public int getAccountCheckOutMaxImageCount() {
            return accountCheckOutMaxImageCount;
        }

        public int getAccountCheckOutMinImageCount() {
            return accountCheckOutMinImageCount;
        }

        /**
         * Stores the value as given. Nothing relates minimum to maximum here: setting min 5 and
         * max 3 makes the getters return 5 and 3.
         */
        public void setAccountCheckInMaxImageCount(int accountCheckInMaxImageCount) {
            this.accountCheckInMaxImageCount = accountCheckInMaxImageCount;
        }

        public void setAccountCheckInMinImageCount(int accountCheckInMinImageCount) {
            this.accountCheckInMinImageCount = accountCheckInMinImageCount;
        }

        public void setAccountCheckOutMaxImageCount(int accountCheckOutMaxImageCount) {
            this.accountCheckOutMaxImageCount = accountCheckOutMaxImageCount;
        }

        public void setAccountCheckOutMinImageCount(int accountCheckOutMinImageCount) {
            this.accountCheckOutMinImageCount = accountCheckOutMinImageCount;
        }
    }

    /**
     * Same shape as the account holder: check-in and check-out each have their own min and max.
     * Reading 1 and 4 back shows only what was stored; any limit on images is applied by callers
     * comparing against these numbers.
     */
    public class AjioImageLimits {
        /**
         * Defaults to 0 when never set, which a caller cannot tell apart from an explicit 0.
         */
        private int ajioCheckInMaxImageCount;
        private int ajioCheckInMinImageCount;
        private int ajioCheckOutMaxImageCount;
        private int ajioCheckOutMinImageCount;

        public int getAjioCheckInMaxImageCount() {
            return ajioCheckInMaxImageCount;
        }

        public int getAjioCheckInMinImageCount() {
            return ajioCheckInMinImageCount;
        }

        public int getAjioCheckOutMaxImageCount() {
            return ajioCheckOutMaxImageCount;
        }

        public int getAjioCheckOutMinImageCount() {
            return ajioCheckOutMinImageCount;
        }

        /**
         * Plain assignment; negative values are accepted and returned unchanged by the getter.
         */
        public void setAjioCheckInMaxImageCount(int ajioCheckInMaxImageCount) {
            this.ajioCheckInMaxImageCount = ajioCheckInMaxImageCount;
        }

        public void setAjioCheckInMinImageCount(int ajioCheckInMinImageCount) {
            this.ajioCheckInMinImageCount = ajioCheckInMinImageCount;
        }

        public void setAjioCheckOutMaxImageCount(int ajioCheckOutMaxImageCount) {
            this.ajioCheckOutMaxImageCount = ajioCheckOutMaxImageCount;
        }

        public void setAjioCheckOutMinImageCount(int ajioCheckOutMinImageCount) {
            this.ajioCheckOutMinImageCount = ajioCheckOutMinImageCount;
        }
    }

    /**
     * Holds the building category's four limits. The outer bean reaches it through
     * getBuildingImageCount and can swap it for a new instance at any time.
     */
    public class BuildingImageLimits {
        private int buildingCheckInMaxImageCount;
        private int buildingCheckInMinImageCount;
        private int buildingCheckOutMaxImageCount;
        private int buildingCheckOutMinImageCount;

        /**
         * Returns the current field value with no fallback, so an unset maximum comes back as 0.
         */
        public int getBuildingCheckInMaxImageCount() {
            return buildingCheckInMaxImageCount;
        }

        public int getBuildingCheckInMinImageCount() {
            return buildingCheckInMinImageCount;
        }

        public int getBuildingCheckOutMaxImageCount() {
            return buildingCheckOutMaxImageCount;
        }

        public int getBuildingCheckOutMinImageCount() {
            return buildingCheckOutMinImageCount;
        }

        public void setBuildingCheckInMaxImageCount(int buildingCheckInMaxImageCount) {
            this.buildingCheckInMaxImageCount = buildingCheckInMaxImageCount;
        }

        public void setBuildingCheckInMinImageCount(int buildingCheckInMinImageCount) {
            this.buildingCheckInMinImageCount = buildingCheckInMinImageCount;
        }

        public void setBuildingCheckOutMaxImageCount(int buildingCheckOutMaxImageCount) {
            this.buildingCheckOutMaxImageCount = buildingCheckOutMaxImageCount;
        }

        public void setBuildingCheckOutMinImageCount(int buildingCheckOutMinImageCount) {
            this.buildingCheckOutMinImageCount = buildingCheckOutMinImageCount;
        }
    }

    /**
     * The channel category's limits follow the same check-in and check-out, min and max layout,
     * with every field an int.
     */
    public class ChannelImageLimits {
        private int channelCheckInMaxImageCount;
        private int channelCheckInMinImageCount;
        private int channelCheckOutMaxImageCount;
        private int channelCheckOutMinImageCount;

        public int getChannelCheckInMaxImageCount() {
            return channelCheckInMaxImageCount;
        }

        public int getChannelCheckInMinImageCount() {
            return channelCheckInMinImageCount;
        }

        public int getChannelCheckOutMaxImageCount() {
            return channelCheckOutMaxImageCount;
        }

        public int getChannelCheckOutMinImageCount() {
            return channelCheckOutMinImageCount;
        }

        /**
         * Overwrites any earlier value; the last call before a read wins.
         */
        public void setChannelCheckInMaxImageCount(int channelCheckInMaxImageCount) {
            this.channelCheckInMaxImageCount = channelCheckInMaxImageCount;
        }

        public void setChannelCheckInMinImageCount(int channelCheckInMinImageCount) {
            this.channelCheckInMinImageCount = channelCheckInMinImageCount;
        }

        public void setChannelCheckOutMaxImageCount(int channelCheckOutMaxImageCount) {
            this.channelCheckOutMaxImageCount = channelCheckOutMaxImageCount;
        }

        public void setChannelCheckOutMinImageCount(int channelCheckOutMinImageCount) {
            this.channelCheckOutMinImageCount = channelCheckOutMinImageCount;
        }
    }

    /**
     * Kept separate from BuildingImageLimits, so enterprise building limits can differ from plain
     * building limits. Changing one holder never affects the other.
     */
    public class EnterpriseBuildingImageLimits {
        private int enterpriseBuildingCheckInMaxImageCount;
        private int enterpriseBuildingCheckInMinImageCount;
        private int enterpriseBuildingCheckOutMaxImageCount;
        private int enterpriseBuildingCheckOutMinImageCount;

        public int getEnterpriseBuildingCheckInMaxImageCount() {
            return enterpriseBuildingCheckInMaxImageCount;
        }

        public int getEnterpriseBuildingCheckInMinImageCount() {
            return enterpriseBuildingCheckInMinImageCount;
        }

        public int getEnterpriseBuildingCheckOutMaxImageCount() {
            return enterpriseBuildingCheckOutMaxImageCount;
        }

        public int getEnterpriseBuildingCheckOutMinImageCount() {
            return enterpriseBuildingCheckOutMinImageCount;
        }

        /**
         * Assigns the field directly, with no range or ordering check against the matching
         * minimum.
         */
        public void setEnterpriseBuildingCheckInMaxImageCount(int enterpriseBuildingCheckInMaxImageCount) {
            this.enterpriseBuildingCheckInMaxImageCount = enterpriseBuildingCheckInMaxImageCount;
        }

        public void setEnterpriseBuildingCheckInMinImageCount(int enterpriseBuildingCheckInMinImageCount) {
            this.enterpriseBuildingCheckInMinImageCount = enterpriseBuildingCheckInMinImageCount;
        }

        public void setEnterpriseBuildingCheckOutMaxImageCount(int enterpriseBuildingCheckOutMaxImageCount) {
            this.enterpriseBuildingCheckOutMaxImageCount = enterpriseBuildingCheckOutMaxImageCount;
        }

        public void setEnterpriseBuildingCheckOutMinImageCount(int enterpriseBuildingCheckOutMinImageCount) {
            this.enterpriseBuildingCheckOutMinImageCount = enterpriseBuildingCheckOutMinImageCount;
        }
    }

    /**
     * Holds enterprise lead limits. Because it is an inner class, every instance is tied to the
     * ImageCountSettings used to create it.
     */
    public class EnterpriseLeadImageLimits {
        private int enterpriseLeadCheckInMaxImageCount;
        private int enterpriseLeadCheckInMinImageCount;
        private int enterpriseLeadCheckOutMaxImageCount;
        private int enterpriseLeadCheckOutMinImageCount;

        /**
         * Returns 0 if this holder was created but this limit was never set.
         */
        public int getEnterpriseLeadCheckInMaxImageCount() {
            return enterpriseLeadCheckInMaxImageCount;
        }

        public int getEnterpriseLeadCheckInMinImageCount() {
            return enterpriseLeadCheckInMinImageCount;
        }

        public int getEnterpriseLeadCheckOutMaxImageCount() {
            return enterpriseLeadCheckOutMaxImageCount;
        }

        public int getEnterpriseLeadCheckOutMinImageCount() {
            return enterpriseLeadCheckOutMinImageCount;
        }

        public void setEnterpriseLeadCheckInMaxImageCount(int enterpriseLeadCheckInMaxImageCount) {
            this.enterpriseLeadCheckInMaxImageCount = enterpriseLeadCheckInMaxImageCount;
        }

        public void setEnterpriseLeadCheckInMinImageCount(int enterpriseLeadCheckInMinImageCount) {
            this.enterpriseLeadCheckInMinImageCount = enterpriseLeadCheckInMinImageCount;
        }

        public void setEnterpriseLeadCheckOutMaxImageCount(int enterpriseLeadCheckOutMaxImageCount) {
            this.enterpriseLeadCheckOutMaxImageCount = enterpriseLeadCheckOutMaxImageCount;
        }

        public void setEnterpriseLeadCheckOutMinImageCount(int enterpriseLeadCheckOutMinImageCount) {
            this.enterpriseLeadCheckOutMinImageCount = enterpriseLeadCheckOutMinImageCount;
        }
    }

    /**
     * FTTX lead limits, stored under the fttxLead prefix on every field and accessor.
     */
    public class FttxLeadImageLimits {
        private int fttxLeadCheckInMaxImageCount;
        private int fttxLeadCheckInMinImageCount;
        private int fttxLeadCheckOutMaxImageCount;
        private int fttxLeadCheckOutMinImageCount;

        public int getFttxLeadCheckInMaxImageCount() {
            return fttxLeadCheckInMaxImageCount;
        }

        public int getFttxLeadCheckInMinImageCount() {
            return fttxLeadCheckInMinImageCount;
        }

        public int getFttxLeadCheckOutMaxImageCount() {
            return fttxLeadCheckOutMaxImageCount;
        }

        public int getFttxLeadCheckOutMinImageCount() {
            return fttxLeadCheckOutMinImageCount;
        }

        /**
         * Stores the raw int; a caller that needs max to be at least min must check that itself.
         */
        public void setFttxLeadCheckInMaxImageCount(int fttxLeadCheckInMaxImageCount) {
            this.fttxLeadCheckInMaxImageCount = fttxLeadCheckInMaxImageCount;
        }

        public void setFttxLeadCheckInMinImageCount(int fttxLeadCheckInMinImageCount) {
            this.fttxLeadCheckInMinImageCount = fttxLeadCheckInMinImageCount;
        }

        public void setFttxLeadCheckOutMaxImageCount(int fttxLeadCheckOutMaxImageCount) {
            this.fttxLeadCheckOutMaxImageCount = fttxLeadCheckOutMaxImageCount;
        }

        public void setFttxLeadCheckOutMinImageCount(int fttxLeadCheckOutMinImageCount) {
            this.fttxLeadCheckOutMinImageCount = fttxLeadCheckOutMinImageCount;
        }
    }

    /**
     * Fuel limits are reached from the outer bean through getFuelImageCount and setFuelImageCount,
     * although this class and its fields keep the fuelAdf prefix.
     */
    public class FuelAdfImageLimits {
        /**
         * Field names carry fuelAdf, so a mapping keyed on field names inside this holder uses
         * that prefix.
         */
        private int fuelAdfCheckInMaxImageCount;
        private int fuelAdfCheckInMinImageCount;
        private int fuelAdfCheckOutMaxImageCount;
        private int fuelAdfCheckOutMinImageCount;

        public int getFuelAdfCheckInMaxImageCount() {
            return fuelAdfCheckInMaxImageCount;
        }

        public int getFuelAdfCheckInMinImageCount() {
            return fuelAdfCheckInMinImageCount;
        }

        public int getFuelAdfCheckOutMaxImageCount() {
            return fuelAdfCheckOutMaxImageCount;
        }

        public int getFuelAdfCheckOutMinImageCount() {
            return fuelAdfCheckOutMinImageCount;
        }

        public void setFuelAdfCheckInMaxImageCount(int fuelAdfCheckInMaxImageCount) {
            this.fuelAdfCheckInMaxImageCount = fuelAdfCheckInMaxImageCount;
        }

        public void setFuelAdfCheckInMinImageCount(int fuelAdfCheckInMinImageCount) {
            this.fuelAdfCheckInMinImageCount = fuelAdfCheckInMinImageCount;
        }

        public void setFuelAdfCheckOutMaxImageCount(int fuelAdfCheckOutMaxImageCount) {
            this.fuelAdfCheckOutMaxImageCount = fuelAdfCheckOutMaxImageCount;
        }

        public void setFuelAdfCheckOutMinImageCount(int fuelAdfCheckOutMinImageCount) {
            this.fuelAdfCheckOutMinImageCount = fuelAdfCheckOutMinImageCount;
        }
    }

    /**
     * The outer field is jioLinkLeadsImageCount, but these fields and accessors use the singular
     * jioLinkLead, as in getJioLinkLeadCheckInMaxImageCount.
     */
    public class JioLinkLeadsImageLimits {
        private int jioLinkLeadCheckInMaxImageCount;
        private int jioLinkLeadCheckInMinImageCount;
        private int jioLinkLeadCheckOutMaxImageCount;
        private int jioLinkLeadCheckOutMinImageCount;

        public int getJioLinkLeadCheckInMaxImageCount() {
            return jioLinkLeadCheckInMaxImageCount;
        }

        public int getJioLinkLeadCheckInMinImageCount() {
            return jioLinkLeadCheckInMinImageCount;
        }

        public int getJioLinkLeadCheckOutMaxImageCount() {
            return jioLinkLeadCheckOutMaxImageCount;
        }

        public int getJioLinkLeadCheckOutMinImageCount() {
            return jioLinkLeadCheckOutMinImageCount;
        }

        /**
         * Direct assignment; a value set here can be read back unchanged through the matching
         * getter.
         */
        public void setJioLinkLeadCheckInMaxImageCount(int jioLinkLeadCheckInMaxImageCount) {
            this.jioLinkLeadCheckInMaxImageCount = jioLinkLeadCheckInMaxImageCount;
        }

        public void setJioLinkLeadCheckInMinImageCount(int jioLinkLeadCheckInMinImageCount) {
            this.jioLinkLeadCheckInMinImageCount = jioLinkLeadCheckInMinImageCount;
        }

        public void setJioLinkLeadCheckOutMaxImageCount(int jioLinkLeadCheckOutMaxImageCount) {
            this.jioLinkLeadCheckOutMaxImageCount = jioLinkLeadCheckOutMaxImageCount;
        }

        public void setJioLinkLeadCheckOutMinImageCount(int jioLinkLeadCheckOutMinImageCount) {
            this.jioLinkLeadCheckOutMinImageCount = jioLinkLeadCheckOutMinImageCount;
        }
    }

    /**
     * Holds the JioPoi category's check-in and check-out image limits, and is attached to the
     * outer bean with setJioPoiImageCount.
     */
    public class JioPoiImageLimits {
        private int jioPoiCheckInMaxImageCount;
        private int jioPoiCheckInMinImageCount;
        private int jioPoiCheckOutMaxImageCount;
        private int jioPoiCheckOutMinImageCount;

        /**
         * Reads the stored maximum, which is 0 until its setter runs.
         */
        public int getJioPoiCheckInMaxImageCount() {
            return jioPoiCheckInMaxImageCount;
        }

        public int getJioPoiCheckInMinImageCount() {
            return jioPoiCheckInMinImageCount;
        }

        public int getJioPoiCheckOutMaxImageCount() {
            return jioPoiCheckOutMaxImageCount;
        }

        public int getJioPoiCheckOutMinImageCount() {
            return jioPoiCheckOutMinImageCount;
        }

        public void setJioPoiCheckInMaxImageCount(int jioPoiCheckInMaxImageCount) {
            this.jioPoiCheckInMaxImageCount = jioPoiCheckInMaxImageCount;
        }

        public void setJioPoiCheckInMinImageCount(int jioPoiCheckInMinImageCount) {
            this.jioPoiCheckInMinImageCount = jioPoiCheckInMinImageCount;
        }

        public void setJioPoiCheckOutMaxImageCount(int jioPoiCheckOutMaxImageCount) {
            this.jioPoiCheckOutMaxImageCount = jioPoiCheckOutMaxImageCount;
        }

        public void setJioPoiCheckOutMinImageCount(int jioPoiCheckOutMinImageCount) {
            this.jioPoiCheckOutMinImageCount = jioPoiCheckOutMinImageCount;
        }
    }

    /**
     * Holds the JioPrime category's limits, in the same four-int layout as the other holders in
     * this bean.
     */
    public class JioPrimeImageLimits {
        private int jioPrimeCheckInMaxImageCount;
        private int jioPrimeCheckInMinImageCount;
        private int jioPrimeCheckOutMaxImageCount;
        private int jioPrimeCheckOutMinImageCount;

        public int getJioPrimeCheckInMaxImageCount() {
            return jioPrimeCheckInMaxImageCount;
        }

        public int getJioPrimeCheckInMinImageCount() {
            return jioPrimeCheckInMinImageCount;
        }

        public int getJioPrimeCheckOutMaxImageCount() {
            return jioPrimeCheckOutMaxImageCount;
        }

        public int getJioPrimeCheckOutMinImageCount() {
            return jioPrimeCheckOutMinImageCount;
        }

        /**
         * No validation; for example, setting 0 here and 2 as the minimum leaves both values
         * stored as given.
         */
        public void setJioPrimeCheckInMaxImageCount(int jioPrimeCheckInMaxImageCount) {
            this.jioPrimeCheckInMaxImageCount = jioPrimeCheckInMaxImageCount;
        }

        public void setJioPrimeCheckInMinImageCount(int jioPrimeCheckInMinImageCount) {
            this.jioPrimeCheckInMinImageCount = jioPrimeCheckInMinImageCount;
        }

        public void setJioPrimeCheckOutMaxImageCount(int jioPrimeCheckOutMaxImageCount) {
            this.jioPrimeCheckOutMaxImageCount = jioPrimeCheckOutMaxImageCount;
        }

        public void setJioPrimeCheckOutMinImageCount(int jioPrimeCheckOutMinImageCount) {
            this.jioPrimeCheckOutMinImageCount = jioPrimeCheckOutMinImageCount;
        }
    }

    /**
     * Plain leads limits, distinct from the enterprise, FTTX and JioLink lead holders. Each is set
     * and read on its own.
     */
    public class LeadsImageLimits {
        private int leadsCheckInMaxImageCount;
        private int leadsCheckInMinImageCount;
        private int leadsCheckOutMaxImageCount;
        private int leadsCheckOutMinImageCount;

        public int getLeadsCheckInMaxImageCount() {
            return leadsCheckInMaxImageCount;
        }

        public int getLeadsCheckInMinImageCount() {
            return leadsCheckInMinImageCount;
        }

        public int getLeadsCheckOutMaxImageCount() {
            return leadsCheckOutMaxImageCount;
        }

        public int getLeadsCheckOutMinImageCount() {
            return leadsCheckOutMinImageCount;
        }

        /**
         * Replaces the previous maximum; the outer bean keeps the same holder reference, so
         * readers of that holder see the new value.
         */
        public void setLeadsCheckInMaxImageCount(int leadsCheckInMaxImageCount) {
            this.leadsCheckInMaxImageCount = leadsCheckInMaxImageCount;
        }

        public void setLeadsCheckInMinImageCount(int leadsCheckInMinImageCount) {
            this.leadsCheckInMinImageCount = leadsCheckInMinImageCount;
        }

        public void setLeadsCheckOutMaxImageCount(int leadsCheckOutMaxImageCount) {
            this.leadsCheckOutMaxImageCount = leadsCheckOutMaxImageCount;
        }

        public void setLeadsCheckOutMinImageCount(int leadsCheckOutMinImageCount) {
            this.leadsCheckOutMinImageCount = leadsCheckOutMinImageCount;
        }
    }

    /**
     * Holds the location category's limits; it is only reachable through getLocationImageCount
     * once a holder has been set.
     */
    public class LocationImageLimits {
        private int locationCheckInMaxImageCount;
        private int locationCheckInMinImageCount;
        private int locationCheckOutMaxImageCount;
        private int locationCheckOutMinImageCount;

        /**
         * Returns the int as stored, with no default other than the Java default of 0.
         */
        public int getLocationCheckInMaxImageCount() {
            return locationCheckInMaxImageCount;
        }

        public int getLocationCheckInMinImageCount() {
            return locationCheckInMinImageCount;
        }

        public int getLocationCheckOutMaxImageCount() {
            return locationCheckOutMaxImageCount;
        }

        public int getLocationCheckOutMinImageCount() {
            return locationCheckOutMinImageCount;
        }

        public void setLocationCheckInMaxImageCount(int locationCheckInMaxImageCount) {
            this.locationCheckInMaxImageCount = locationCheckInMaxImageCount;
        }

        public void setLocationCheckInMinImageCount(int locationCheckInMinImageCount) {
            this.locationCheckInMinImageCount = locationCheckInMinImageCount;
        }

        public void setLocationCheckOutMaxImageCount(int locationCheckOutMaxImageCount) {
            this.locationCheckOutMaxImageCount = locationCheckOutMaxImageCount;
        }

        public void setLocationCheckOutMinImageCount(int locationCheckOutMinImageCount) {
            this.locationCheckOutMinImageCount = locationCheckOutMinImageCount;
        }
    }

    /**
     * Holds the office category's four image limits; all of them are ints and default to 0.
     */
    public class OfficeImageLimits {
        private int officeCheckInMaxImageCount;
        private int officeCheckInMinImageCount;
        private int officeCheckOutMaxImageCount;
        private int officeCheckOutMinImageCount;

        public int getOfficeCheckInMaxImageCount() {
            return officeCheckInMaxImageCount;
        }

        public int getOfficeCheckInMinImageCount() {
            return officeCheckInMinImageCount;
        }

        public int getOfficeCheckOutMaxImageCount() {
            return officeCheckOutMaxImageCount;
        }

        public int getOfficeCheckOutMinImageCount() {
            return officeCheckOutMinImageCount;
        }

        /**
         * Stores the value without copying or bounding it; any int, including negative ones, is
         * kept.
         */
        public void setOfficeCheckInMaxImageCount(int officeCheckInMaxImageCount) {
            this.officeCheckInMaxImageCount = officeCheckInMaxImageCount;
        }

        public void setOfficeCheckInMinImageCount(int officeCheckInMinImageCount) {
            this.officeCheckInMinImageCount = officeCheckInMinImageCount;
        }

        public void setOfficeCheckOutMaxImageCount(int officeCheckOutMaxImageCount) {
            this.officeCheckOutMaxImageCount = officeCheckOutMaxImageCount;
        }

        public void setOfficeCheckOutMinImageCount(int officeCheckOutMinImageCount) {
            this.officeCheckOutMinImageCount = officeCheckOutMinImageCount;
        }
    }

    /**
     * Place limits, in the same check-in and check-out, min and max layout.
     */
    public class PlaceImageLimits {
        private int placeCheckInMaxImageCount;
        private int placeCheckInMinImageCount;
        private int placeCheckOutMaxImageCount;
        private int placeCheckOutMinImageCount;

        /**
         * Returns 0 when unset, so a caller treating 0 as "no images allowed" gets that result for
         * an unconfigured place holder.
         */
        public int getPlaceCheckInMaxImageCount() {
            return placeCheckInMaxImageCount;
        }

        public int getPlaceCheckInMinImageCount() {
            return placeCheckInMinImageCount;
        }

        public int getPlaceCheckOutMaxImageCount() {
            return placeCheckOutMaxImageCount;
        }

        public int getPlaceCheckOutMinImageCount() {
            return placeCheckOutMinImageCount;
        }

        public void setPlaceCheckInMaxImageCount(int placeCheckInMaxImageCount) {
            this.placeCheckInMaxImageCount = placeCheckInMaxImageCount;
        }

        public void setPlaceCheckInMinImageCount(int placeCheckInMinImageCount) {
            this.placeCheckInMinImageCount = placeCheckInMinImageCount;
        }

        public void setPlaceCheckOutMaxImageCount(int placeCheckOutMaxImageCount) {
            this.placeCheckOutMaxImageCount = placeCheckOutMaxImageCount;
        }

        public void setPlaceCheckOutMinImageCount(int placeCheckOutMinImageCount) {
            this.placeCheckOutMinImageCount = placeCheckOutMinImageCount;
        }
    }

    /**
     * Holds the Resq category's limits; the outer bean attaches it through setResqImageCount.
     */
    public class ResqImageLimits {
        private int resqCheckInMaxImageCount;
        private int resqCheckInMinImageCount;
        private int resqCheckOutMaxImageCount;
        private int resqCheckOutMinImageCount;

        public int getResqCheckInMaxImageCount() {
            return resqCheckInMaxImageCount;
        }

        public int getResqCheckInMinImageCount() {
            return resqCheckInMinImageCount;
        }

        public int getResqCheckOutMaxImageCount() {
            return resqCheckOutMaxImageCount;
        }

        public int getResqCheckOutMinImageCount() {
            return resqCheckOutMinImageCount;
        }

        /**
         * Assigns directly; calling it again overwrites the stored maximum.
         */
        public void setResqCheckInMaxImageCount(int resqCheckInMaxImageCount) {
            this.resqCheckInMaxImageCount = resqCheckInMaxImageCount;
        }

        public void setResqCheckInMinImageCount(int resqCheckInMinImageCount) {
            this.resqCheckInMinImageCount = resqCheckInMinImageCount;
        }

        public void setResqCheckOutMaxImageCount(int resqCheckOutMaxImageCount) {
            this.resqCheckOutMaxImageCount = resqCheckOutMaxImageCount;
        }

        public void setResqCheckOutMinImageCount(int resqCheckOutMinImageCount) {
            this.resqCheckOutMinImageCount = resqCheckOutMinImageCount;
        }
    }

    /**
     * Fields and accessors here use a lowercase r right after get or set, as in
     * getrBrandCheckInMaxImageCount, matching field names such as rBrandCheckInMaxImageCount.
     */
    public class RBrandImageLimits {
        /**
         * Like every limit in these holders, this is a primitive int rather than Integer, so it
         * can never be null.
         */
        private int rBrandCheckInMaxImageCount;
        private int rBrandCheckInMinImageCount;
        private int rBrandCheckOutMaxImageCount;
        private int rBrandCheckOutMinImageCount;

        public int getrBrandCheckInMaxImageCount() {
            return rBrandCheckInMaxImageCount;
        }

        public int getrBrandCheckInMinImageCount() {
            return rBrandCheckInMinImageCount;
        }

        public int getrBrandCheckOutMaxImageCount() {
            return rBrandCheckOutMaxImageCount;
        }

        public int getrBrandCheckOutMinImageCount() {
            return rBrandCheckOutMinImageCount;
        }

        /**
         * Stores the value as passed; the lowercase r in the name must be kept if callers or
         * mappings look for setrBrand names.
         */
        public void setrBrandCheckInMaxImageCount(int rBrandCheckInMaxImageCount) {
            this.rBrandCheckInMaxImageCount = rBrandCheckInMaxImageCount;
        }

        public void setrBrandCheckInMinImageCount(int rBrandCheckInMinImageCount) {
            this.rBrandCheckInMinImageCount = rBrandCheckInMinImageCount;
        }

        public void setrBrandCheckOutMaxImageCount(int rBrandCheckOutMaxImageCount) {
            this.rBrandCheckOutMaxImageCount = rBrandCheckOutMaxImageCount;
        }

        public void setrBrandCheckOutMinImageCount(int rBrandCheckOutMinImageCount) {
            this.rBrandCheckOutMinImageCount = rBrandCheckOutMinImageCount;
        }
    }

    /**
     * Holds the Rvf category's limits; the outer accessors getRvfImageCount and setRvfImageCount
     * read and replace it.
     */
    public class RvfImageLimits {
        private int rvfCheckInMaxImageCount;
        private int rvfCheckInMinImageCount;
        private int rvfCheckOutMaxImageCount;
        private int rvfCheckOutMinImageCount;

        public int getRvfCheckInMaxImageCount() {
            return rvfCheckInMaxImageCount;
        }

        public int getRvfCheckInMinImageCount() {
            return rvfCheckInMinImageCount;
        }

        public int getRvfCheckOutMaxImageCount() {
            return rvfCheckOutMaxImageCount;
        }

        public int getRvfCheckOutMinImageCount() {
            return rvfCheckOutMinImageCount;
        }

        /**
         * Direct assignment, with no check against rvfCheckInMinImageCount.
         */
        public void setRvfCheckInMaxImageCount(int rvfCheckInMaxImageCount) {
            this.rvfCheckInMaxImageCount = rvfCheckInMaxImageCount;
        }

        public void setRvfCheckInMinImageCount(int rvfCheckInMinImageCount) {
            this.rvfCheckInMinImageCount = rvfCheckInMinImageCount;
        }

        public void setRvfCheckOutMaxImageCount(int rvfCheckOutMaxImageCount) {
            this.rvfCheckOutMaxImageCount = rvfCheckOutMaxImageCount;
        }

        public void setRvfCheckOutMinImageCount(int rvfCheckOutMinImageCount) {
            this.rvfCheckOutMinImageCount = rvfCheckOutMinImageCount;
        }
    }

    /**
     * Holds the trends category's limits, the last of the nineteen holders declared in this bean.
     */
    public class TrendsImageLimits {
        private int trendsCheckInMaxImageCount;
        private int trendsCheckInMinImageCount;
        private int trendsCheckOutMaxImageCount;
        private int trendsCheckOutMinImageCount;

        /**
         * Returns the stored maximum, or 0 if it was never set.
         */
        public int getTrendsCheckInMaxImageCount() {
            return trendsCheckInMaxImageCount;
        }

        public int getTrendsCheckInMinImageCount() {
            return trendsCheckInMinImageCount;
        }

        public int getTrendsCheckOutMaxImageCount() {
            return trendsCheckOutMaxImageCount;
        }

        public int getTrendsCheckOutMinImageCount() {
            return trendsCheckOutMinImageCount;
        }

        public void setTrendsCheckInMaxImageCount(int trendsCheckInMaxImageCount) {
            this.trendsCheckInMaxImageCount = trendsCheckInMaxImageCount;
        }

        public void setTrendsCheckInMinImageCount(int trendsCheckInMinImageCount) {
            this.trendsCheckInMinImageCount = trendsCheckInMinImageCount;
        }

        public void setTrendsCheckOutMaxImageCount(int trendsCheckOutMaxImageCount) {
            this.trendsCheckOutMaxImageCount = trendsCheckOutMaxImageCount;
        }

        /**
         * Plain assignment; min and max are stored independently, so keeping them consistent is
         * left to the caller.
         */
        public void setTrendsCheckOutMinImageCount(int trendsCheckOutMinImageCount) {
            this.trendsCheckOutMinImageCount = trendsCheckOutMinImageCount;
        }
    }
}
