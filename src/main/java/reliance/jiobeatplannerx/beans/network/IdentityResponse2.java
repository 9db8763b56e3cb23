/*
 * Models a three-level response: IdentityResponse2 holds an IdentityResult, which holds a code, a
 * status and an IdentityList, which holds an ArrayList of Identity entries. Reaching one entry
 * takes getResult().getIdentityList().getIdentityResponse().get(i), and each step can return null
 * because none of these fields is initialized. The three nested classes are non-static inner
 * classes, so each instance belongs to an enclosing IdentityResponse2.
 */
package reliance.jiobeatplannerx.beans.network;

import java.util.ArrayList;
import reliance.jiobeatplannerx.beans.ApiResponse;

public class IdentityResponse2 extends ApiResponse {
    private IdentityResult Result;

    public IdentityResult getResult() {
        return Result;
    }

    public void setResult(IdentityResult result) {
        Result = result;
    }

    /**
     * Each entry has three String fields and two int codes; the ints read 0 when unset, so a
     * missing code and a code of 0 look the same.
     */
    public class Identity {
        private String identity;
        private int identityCategory;
        private String identityId;
        private String name;
        private int type;

        public String getIdentity() {
            return identity;
        }

        public int getIdentityCategory() {
            return identityCategory;
        }

        public String getIdentityId() {
            return identityId;
        }

        public String getName() {
            return name;
        }

        public int getType() {
            return type;
        }

        public void setIdentity(String identity) {
            this.identity = identity;
        }

        public void setIdentityCategory(int identityCategory) {
            this.identityCategory = identityCategory;
        }

        public void setIdentityId(String identityId) {
            this.identityId = identityId;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setType(int type) {
            this.type = type;
        }
    }

    public class IdentityList {
        /**
         * Null until set; the getter returns this same list object, not a copy, so a caller that
         * adds or removes entries changes this object.
         */
        private ArrayList<Identity> IdentityResponse;

        public ArrayList<Identity> getIdentityResponse() {
            return IdentityResponse;
        }

        public void setIdentityResponse(ArrayList<Identity> identityResponse) {
            IdentityResponse = identityResponse;
        }
    }

    public class IdentityResult {
        private String code;
        /**
         * The field and its type share the name IdentityList; in the setter's assignment the name
         * refers to the field.
         */
        private IdentityList IdentityList;
        private String status;

        public String getCode() {
            return code;
        }

        public IdentityList getIdentityList() {
            return IdentityList;
        }

        public String getStatus() {
            return status;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public void setIdentityList(IdentityList identityList) {
            IdentityList = identityList;
        }

        public void setStatus(String status) {
            this.status = status;
        }
    }
}
