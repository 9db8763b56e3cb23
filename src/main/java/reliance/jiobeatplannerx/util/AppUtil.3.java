package reliance.jiobeatplannerx.util;

import com.google.gson.Gson;

import reliance.jiobeatplannerx.JioBeatPlanner;
import reliance.jiobeatplannerx.R;
import reliance.jiobeatplannerx.beans.FormList;
import reliance.jiobeatplannerx.beans.network.FormTemplateResponse;
import reliance.jiobeatplannerx.ui.StoresListNMapActivity;

/**
 * Static helpers whose state lives in SPref under keys built from detail type names. The key
 * formats below must stay in step with the code that writes those keys.
 */
public class AppUtil {

    /**
     * Restores the stored form templates of the given detail type into their temp slots,
     * then clears the saved values, signatures and images of that detail type.
     */
    public static void clearFormData(String detailType) {
        // Branches compare with ==, so a branch runs only when detailType is the same String
        // instance as the literal, such as a constant passed through unchanged. An equal string
        // built at runtime, or null, matches no branch and goes straight to the clearing steps
        // below. Only the first matching branch runs.
        if (detailType == "BUILDING_DETAILS") {
            // The preference key is the text of a string resource, so changing that resource value
            // changes where the form list is read from.
            String buildingForms = SPref.getString(JioBeatPlanner.getContext().getString(R.string.building_forms));

            // An empty stored list skips the template restore but not the clearing at the end of
            // the method.
            if (!buildingForms.equals("")) {

                Gson gson = new Gson();

                // Malformed JSON makes Gson throw JsonSyntaxException, which leaves this method
                // before any saved values are cleared.
                FormList formList = gson.fromJson(buildingForms, FormList.class);

                // Each form has one persisted template per page, keyed by form name plus a 1-based
                // page number. A form "Shop" whose getFormPages() is 3 is looked up as "Shop1",
                // "Shop2" and "Shop3". A page count of zero or less reads nothing for that form.
                for (int i = 0; i < formList.getForms().size(); i++) {

                    for (int j = 0; j < formList.getForms().get(i).getFormPages(); j++) {

                        // Pages with no persisted template are skipped, so their temp slot is not
                        // written by this call.
                        if (!SPref.getPersistentString(formList.getForms().get(i).getFormName() + (j + 1)).equals("")) {

                            // Writes the template parsed from the persisted page into its temp
                            // slot, so "Shop1" lands in "Shop1_TEMPLATE_TEMP_BUILDING_DATA". Each
                            // branch uses its own suffix, so a form name shared by two detail
                            // types gets separate temp slots.
                            SPref.setFormTemplateTempData(formList.getForms().get(i).getFormName() + (j + 1) + "_TEMPLATE_TEMP_BUILDING_DATA", gson.fromJson(SPref.getPersistentString(formList.getForms().get(i).getFormName() + (j + 1)), FormTemplateResponse.class).getTemplate());

                        }
                    }
                }
            }
        } else if (detailType == "OFFICE_DETAILS") {
            String buildingForms = SPref.getString(JioBeatPlanner.getContext().getString(R.string.office_forms));

            if (!buildingForms.equals("")) {

                Gson gson = new Gson();

                FormList formList = gson.fromJson(buildingForms, FormList.class);

                for (int i = 0; i < formList.getForms().size(); i++) {

                    for (int j = 0; j < formList.getForms().get(i).getFormPages(); j++) {

                        if (!SPref.getPersistentString(formList.getForms().get(i).getFormName() + (j + 1)).equals("")) {

                            SPref.setFormTemplateTempData(formList.getForms().get(i).getFormName() + (j + 1) + "_TEMPLATE_TEMP_OFFICE_DATA", gson.fromJson(SPref.getPersistentString(formList.getForms().get(i).getFormName() + (j + 1)), FormTemplateResponse.class).getTemplate());

                        }
                    }
                }
            }
        } else if (detailType == "PLACE_DETAILS") {
            String buildingForms = SPref.getString(JioBeatPlanner.getContext().getString(R.string.place_forms));

            if (!buildingForms.equals("")) {

                Gson gson = new Gson();

                FormList formList = gson.fromJson(buildingForms, FormList.class);

                for (int i = 0; i < formList.getForms().size(); i++) {

                    for (int j = 0; j < formList.getForms().get(i).getFormPages(); j++) {

                        if (!SPref.getPersistentString(formList.getForms().get(i).getFormName() + (j + 1)).equals("")) {

                            SPref.setFormTemplateTempData(formList.getForms().get(i).getFormName() + (j + 1) + "_TEMPLATE_TEMP_PLACE_DATA", gson.fromJson(SPref.getPersistentString(formList.getForms().get(i).getFormName() + (j + 1)), FormTemplateResponse.class).getTemplate());

                        }
                    }
                }
            }
        } else if (detailType == "LOCATION_DETAILS") {
            String buildingForms = SPref.getString(JioBeatPlanner.getContext().getString(R.string.location_forms));

            if (!buildingForms.equals("")) {

                Gson gson = new Gson();

                FormList formList = gson.fromJson(buildingForms, FormList.class);

                for (int i = 0; i < formList.getForms().size(); i++) {

                    for (int j = 0; j < formList.getForms().get(i).getFormPages(); j++) {

                        if (!SPref.getPersistentString(formList.getForms().get(i).getFormName() + (j + 1)).equals("")) {

                            SPref.setFormTemplateTempData(formList.getForms().get(i).getFormName() + (j + 1) + "_TEMPLATE_TEMP_LOCATION_DATA", gson.fromJson(SPref.getPersistentString(formList.getForms().get(i).getFormName() + (j + 1)), FormTemplateResponse.class).getTemplate());

                        }
                    }
                }
            }
        } else if (detailType == "CHANNEL_DETAILS") {
            String buildingForms = SPref.getString(JioBeatPlanner.getContext().getString(R.string.channel_forms));

            if (!buildingForms.equals("")) {

                Gson gson = new Gson();

                FormList formList = gson.fromJson(buildingForms, FormList.class);

                for (int i = 0; i < formList.getForms().size(); i++) {

                    for (int j = 0; j < formList.getForms().get(i).getFormPages(); j++) {

                        if (!SPref.getPersistentString(formList.getForms().get(i).getFormName() + (j + 1)).equals("")) {

                            SPref.setFormTemplateTempData(formList.getForms().get(i).getFormName() + (j + 1) + "_TEMPLATE_TEMP_CHANNEL_DATA", gson.fromJson(SPref.getPersistentString(formList.getForms().get(i).getFormName() + (j + 1)), FormTemplateResponse.class).getTemplate());

                        }
                    }
                }
            }
        }
        else if (detailType == "PLANNED_DETAILS") {
            // Unlike the other branches, the planned form list comes from
            // StoresListNMapActivity.getPoBTypeFormList(0) rather than from a stored preference.
            // The empty check below applies to that return value.
            String buildingForms = StoresListNMapActivity.getPoBTypeFormList(0);

            if (!buildingForms.equals("")) {

                Gson gson = new Gson();

                FormList formList = gson.fromJson(buildingForms, FormList.class);

                for (int i = 0; i < formList.getForms().size(); i++) {

                    for (int j = 0; j < formList.getForms().get(i).getFormPages(); j++) {

                        if (!SPref.getPersistentString(formList.getForms().get(i).getFormName() + (j + 1)).equals("")) {

                            SPref.setFormTemplateTempData(formList.getForms().get(i).getFormName() + (j + 1) + "_TEMPLATE_TEMP_PLANNED_DATA", gson.fromJson(SPref.getPersistentString(formList.getForms().get(i).getFormName() + (j + 1)), FormTemplateResponse.class).getTemplate());

                        }
                    }
                }
            }
        } else if (detailType == "LEAD_DETAILS") {
            String buildingForms = SPref.getString(JioBeatPlanner.getContext().getString(R.string.lead_forms));

            if (!buildingForms.equals("")) {

                Gson gson = new Gson();

                FormList formList = gson.fromJson(buildingForms, FormList.class);

                for (int i = 0; i < formList.getForms().size(); i++) {

                    for (int j = 0; j < formList.getForms().get(i).getFormPages(); j++) {

                        if (!SPref.getPersistentString(formList.getForms().get(i).getFormName() + (j + 1)).equals("")) {

                            SPref.setFormTemplateTempData(formList.getForms().get(i).getFormName() + (j + 1) + "_TEMPLATE_TEMP_LEAD_DATA", gson.fromJson(SPref.getPersistentString(formList.getForms().get(i).getFormName() + (j + 1)), FormTemplateResponse.class).getTemplate());

                        }
                    }
                }
            }
        }
        else if (detailType == "JIOLINKLEAD_DETAILS") {
            String buildingForms = SPref.getString(JioBeatPlanner.getContext().getString(R.string.jiolinklead_forms));

            if (!buildingForms.equals("")) {

                Gson gson = new Gson();

                FormList formList = gson.fromJson(buildingForms, FormList.class);

                for (int i = 0; i < formList.getForms().size(); i++) {

                    for (int j = 0; j < formList.getForms().get(i).getFormPages(); j++) {

                        if (!SPref.getPersistentString(formList.getForms().get(i).getFormName() + (j + 1)).equals("")) {

                            SPref.setFormTemplateTempData(formList.getForms().get(i).getFormName() + (j + 1) + "_TEMPLATE_TEMP_JIOLINKLEAD_DATA", gson.fromJson(SPref.getPersistentString(formList.getForms().get(i).getFormName() + (j + 1)), FormTemplateResponse.class).getTemplate());

                        }
                    }
                }
            }
        }
        else if (detailType == "RESQ_DETAILS") {
            String buildingForms = SPref.getString(JioBeatPlanner.getContext().getString(R.string.resq_forms));
            if (!buildingForms.equals("")) {

                Gson gson = new Gson();

                FormList formList = gson.fromJson(buildingForms, FormList.class);

                for (int i = 0; i < formList.getForms().size(); i++) {

                    for (int j = 0; j < formList.getForms().get(i).getFormPages(); j++) {

                        if (!SPref.getPersistentString(formList.getForms().get(i).getFormName() + (j + 1)).equals("")) {

                            SPref.setFormTemplateTempData(formList.getForms().get(i).getFormName() + (j + 1) + "_TEMPLATE_TEMP_RESQ_DATA", gson.fromJson(SPref.getPersistentString(formList.getForms().get(i).getFormName() + (j + 1)), FormTemplateResponse.class).getTemplate());

                        }
                    }
                }
            }
        }
        else if (detailType == "FUEL_ADF_DETAILS") {
            String buildingForms = SPref.getString(JioBeatPlanner.getContext().getString(R.string.fuel_forms));
            if (!buildingForms.equals("")) {

                Gson gson = new Gson();

                FormList formList = gson.fromJson(buildingForms, FormList.class);

                for (int i = 0; i < formList.getForms().size(); i++) {

                    for (int j = 0; j < formList.getForms().get(i).getFormPages(); j++) {

                        if (!SPref.getPersistentString(formList.getForms().get(i).getFormName() + (j + 1)).equals("")) {

                            // The suffix here is "_TEMPLATE_TEMP_FUELADF_DATA", without the
                            // underscore that "FUEL_ADF_DETAILS" has between FUEL and ADF. Code
                            // reading this slot must use the same spelling.
                            SPref.setFormTemplateTempData(formList.getForms().get(i).getFormName() + (j + 1) + "_TEMPLATE_TEMP_FUELADF_DATA", gson.fromJson(SPref.getPersistentString(formList.getForms().get(i).getFormName() + (j + 1)), FormTemplateResponse.class).getTemplate());

                        }
                    }
                }
            }
        }
        else if (detailType == "FTTXLEAD_DETAILS") {
                String buildingForms = SPref.getString(JioBeatPlanner.getContext().getString(R.string.fttxlead_forms));
                if (!buildingForms.equals("")) {

                    Gson gson = new Gson();

                    FormList formList = gson.fromJson(buildingForms, FormList.class);

                    for (int i = 0; i < formList.getForms().size(); i++) {

                        for (int j = 0; j < formList.getForms().get(i).getFormPages(); j++) {

                            if (!SPref.getPersistentString(formList.getForms().get(i).getFormName() + (j + 1)).equals("")) {

                                SPref.setFormTemplateTempData(formList.getForms().get(i).getFormName() + (j + 1) + "_TEMPLATE_TEMP_FTTXLEAD_DATA", gson.fromJson(SPref.getPersistentString(formList.getForms().get(i).getFormName() + (j + 1)), FormTemplateResponse.class).getTemplate());

                            }
                        }
                    }
                }
            }
        else if (detailType == "ENTERPRISELEAD_DETAILS") {
            String buildingForms = SPref.getString(JioBeatPlanner.getContext().getString(R.string.enterpriselead_forms));
            if (!buildingForms.equals("")) {

                Gson gson = new Gson();

                FormList formList = gson.fromJson(buildingForms, FormList.class);

                for (int i = 0; i < formList.getForms().size(); i++) {

                    for (int j = 0; j < formList.getForms().get(i).getFormPages(); j++) {

                        if (!SPref.getPersistentString(formList.getForms().get(i).getFormName() + (j + 1)).equals("")) {

                            SPref.setFormTemplateTempData(formList.getForms().get(i).getFormName() + (j + 1) + "_TEMPLATE_TEMP_ENTERPRISELEAD_DATA", gson.fromJson(SPref.getPersistentString(formList.getForms().get(i).getFormName() + (j + 1)), FormTemplateResponse.class).getTemplate());

                        }
                    }
                }
            }
        }
        else if (detailType == "JIOLINKLEAD_DETAILS") {
            String buildingForms = SPref.getString(JioBeatPlanner.getContext().getString(R.string.jiolinklead_forms));
            if (!buildingForms.equals("")) {

                Gson gson = new Gson();

                FormList formList = gson.fromJson(buildingForms, FormList.class);

                for (int i = 0; i < formList.getForms().size(); i++) {

                    for (int j = 0; j < formList.getForms().get(i).getFormPages(); j++) {

                        if (!SPref.getPersistentString(formList.getForms().get(i).getFormName() + (j + 1)).equals("")) {

                            SPref.setFormTemplateTempData(formList.getForms().get(i).getFormName() + (j + 1) + "_TEMPLATE_TEMP_JIOLINKLEAD_DATA", gson.fromJson(SPref.getPersistentString(formList.getForms().get(i).getFormName() + (j + 1)), FormTemplateResponse.class).getTemplate());

                        }
                    }
                }
            }
        }
        else if (detailType == "JIOPOI_DETAILS") {
            String buildingForms = SPref.getString(JioBeatPlanner.getContext().getString(R.string.jiopoi_forms));
            if (!buildingForms.equals("")) {

                Gson gson = new Gson();

                FormList formList = gson.fromJson(buildingForms, FormList.class);

                for (int i = 0; i < formList.getForms().size(); i++) {

                    for (int j = 0; j < formList.getForms().get(i).getFormPages(); j++) {

                        if (!SPref.getPersistentString(formList.getForms().get(i).getFormName() + (j + 1)).equals("")) {

                            SPref.setFormTemplateTempData(formList.getForms().get(i).getFormName() + (j + 1) + "_TEMPLATE_TEMP_JIOPOI_DATA", gson.fromJson(SPref.getPersistentString(formList.getForms().get(i).getFormName() + (j + 1)), FormTemplateResponse.class).getTemplate());

                        }
                    }
                }
            }
        }
        else if (detailType == "JIOPRIME_DETAILS") {
            String buildingForms = SPref.getString(JioBeatPlanner.getContext().getString(R.string.jioprime_forms));
            if (!buildingForms.equals("")) {

                Gson gson = new Gson();

                FormList formList = gson.fromJson(buildingForms, FormList.class);

                for (int i = 0; i < formList.getForms().size(); i++) {

                    for (int j = 0; j < formList.getForms().get(i).getFormPages(); j++) {

                        if (!SPref.getPersistentString(formList.getForms().get(i).getFormName() + (j + 1)).equals("")) {

                            SPref.setFormTemplateTempData(formList.getForms().get(i).getFormName() + (j + 1) + "_TEMPLATE_TEMP_JIOPRIME_DATA", gson.fromJson(SPref.getPersistentString(formList.getForms().get(i).getFormName() + (j + 1)), FormTemplateResponse.class).getTemplate());

                        }
                    }
                }
            }
        }
        else if (detailType == "ENTERPRISEBUILDING_DETAILS") {
            // This detail type reads its form list from the key given by the agent_forms resource.
            String buildingForms = SPref.getString(JioBeatPlanner.getContext().getString(R.string.agent_forms));
            if (!buildingForms.equals("")) {

                Gson gson = new Gson();

                FormList formList = gson.fromJson(buildingForms, FormList.class);

                for (int i = 0; i < formList.getForms().size(); i++) {

                    for (int j = 0; j < formList.getForms().get(i).getFormPages(); j++) {

                        if (!SPref.getPersistentString(formList.getForms().get(i).getFormName() + (j + 1)).equals("")) {

                            SPref.setFormTemplateTempData(formList.getForms().get(i).getFormName() + (j + 1) + "_TEMPLATE_TEMP_ENTERPRISEBUILDING_DATA", gson.fromJson(SPref.getPersistentString(formList.getForms().get(i).getFormName() + (j + 1)), FormTemplateResponse.class).getTemplate());

                        }
                    }
                }
            }
        }
        else if (detailType == "AJIO_DETAILS") {
            String buildingForms = SPref.getString(JioBeatPlanner.getContext().getString(R.string.ajio_forms));
            if (!buildingForms.equals("")) {

                Gson gson = new Gson();

                FormList formList = gson.fromJson(buildingForms, FormList.class);

                for (int i = 0; i < formList.getForms().size(); i++) {

                    for (int j = 0; j < formList.getForms().get(i).getFormPages(); j++) {

                        if (!SPref.getPersistentString(formList.getForms().get(i).getFormName() + (j + 1)).equals("")) {

                            SPref.setFormTemplateTempData(formList.getForms().get(i).getFormName() + (j + 1) + "_TEMPLATE_TEMP_AJIO_DATA", gson.fromJson(SPref.getPersistentString(formList.getForms().get(i).getFormName() + (j + 1)), FormTemplateResponse.class).getTemplate());

                        }
                    }
                }
            }
        }
        else if (detailType == "RVF_DETAILS") {
            String buildingForms = SPref.getString(JioBeatPlanner.getContext().getString(R.string.rvf_forms));
            if (!buildingForms.equals("")) {

                Gson gson = new Gson();

                FormList formList = gson.fromJson(buildingForms, FormList.class);

                for (int i = 0; i < formList.getForms().size(); i++) {

                    for (int j = 0; j < formList.getForms().get(i).getFormPages(); j++) {

                        if (!SPref.getPersistentString(formList.getForms().get(i).getFormName() + (j + 1)).equals("")) {

                            SPref.setFormTemplateTempData(formList.getForms().get(i).getFormName() + (j + 1) + "_TEMPLATE_TEMP_RVF_DATA", gson.fromJson(SPref.getPersistentString(formList.getForms().get(i).getFormName() + (j + 1)), FormTemplateResponse.class).getTemplate());

                        }
                    }
                }
            }
        }
        else if (detailType == "TRENDS_DETAILS") {
            String buildingForms = SPref.getString(JioBeatPlanner.getContext().getString(R.string.trends_forms));

            if (!buildingForms.equals("")) {

                Gson gson = new Gson();

                FormList formList = gson.fromJson(buildingForms, FormList.class);

                for (int i = 0; i < formList.getForms().size(); i++) {

                    for (int j = 0; j < formList.getForms().get(i).getFormPages(); j++) {

                        if (!SPref.getPersistentString(formList.getForms().get(i).getFormName() + (j + 1)).equals("")) {

                            SPref.setFormTemplateTempData(formList.getForms().get(i).getFormName() + (j + 1) + "_TEMPLATE_TEMP_TRENDS_DATA", gson.fromJson(SPref.getPersistentString(formList.getForms().get(i).getFormName() + (j + 1)), FormTemplateResponse.class).getTemplate());

                        }
                    }
                }
            }
        }

        // Clearing runs for every detailType, including one that matched no branch above or had an
        // empty form list. Keys are the detail type, a hyphen and a suffix, for example
        // "BUILDING_DETAILS-val". A null detailType yields keys starting with "null-".
        SPref.setString(detailType + "-" + "val", "");
        // Option keys are built from string resource text, so they match only while the code that
        // stores these values uses the same resources. Changing a resource value moves the key for
        // both.
        SPref.setString(detailType + "-" + JioBeatPlanner.getContext().getResources().getString(R.string.option_others), "");
        SPref.setString(detailType + "-" + JioBeatPlanner.getContext().getResources().getString(R.string.option_scvr), "");
        SPref.setString(detailType + "-" + JioBeatPlanner.getContext().getResources().getString(R.string.option_ndc), "");
        SPref.setString(detailType + "-" + JioBeatPlanner.getContext().getResources().getString(R.string.option_default), "");
        SPref.setString(detailType + "-" + JioBeatPlanner.getContext().getResources().getString(R.string.option_jio_point), "");
        SPref.setString(detailType + "-" + JioBeatPlanner.getContext().getResources().getString(R.string.option_jio_phone), "");
        SPref.setString(detailType + "-" + JioBeatPlanner.getContext().getResources().getString(R.string.option_ajio), "");
        SPref.setString(detailType + "-" + JioBeatPlanner.getContext().getResources().getString(R.string.option_fttx), "");
        SPref.setString(detailType + "-" + JioBeatPlanner.getContext().getResources().getString(R.string.option_hni), "");
        SPref.setString(detailType + "-" + JioBeatPlanner.getContext().getResources().getString(R.string.option_enterprise), "");
        SPref.setString(detailType + "-" + JioBeatPlanner.getContext().getResources().getString(R.string.option_none), "");
        SPref.setString(detailType + "-" + JioBeatPlanner.getContext().getResources().getString(R.string.option_MARCOMM), "");
        SPref.setString(detailType + "-" + JioBeatPlanner.getContext().getResources().getString(R.string.option_fttxbuilding), "");
        SPref.setString(detailType + "-" + JioBeatPlanner.getContext().getResources().getString(R.string.option_fttxcustomer), "");
        SPref.setString(detailType + "-" + JioBeatPlanner.getContext().getResources().getString(R.string.option_enterprisebuilding), "");
        SPref.setString(detailType + "-" + JioBeatPlanner.getContext().getResources().getString(R.string.option_enterprisecustomer), "");
        SPref.setString(detailType + "-" + JioBeatPlanner.getContext().getResources().getString(R.string.option_jiolinkbuilding), "");
        SPref.setString(detailType + "-" + JioBeatPlanner.getContext().getResources().getString(R.string.option_jiolinkcustomer), "");
        SPref.setString(detailType + "-" + JioBeatPlanner.getContext().getResources().getString(R.string.option_jio_poi), "");
        SPref.setString(detailType + "-" + JioBeatPlanner.getContext().getResources().getString(R.string.option_add_jio_poi), "");
        SPref.setString(detailType + "-" + JioBeatPlanner.getContext().getResources().getString(R.string.option_add_jio_prime), "");
        SPref.setString(detailType + "-" + JioBeatPlanner.getContext().getResources().getString(R.string.option_jprime), "");
        SPref.setString(detailType + "-" + JioBeatPlanner.getContext().getResources().getString(R.string.option_jio_poi_ill), "");
        SPref.setString(detailType + "-" + JioBeatPlanner.getContext().getResources().getString(R.string.option_jio_poi_lead), "");
        SPref.setString(detailType + "-" + JioBeatPlanner.getContext().getResources().getString(R.string.option_building_permission), "");
        SPref.setString(detailType + "-" + JioBeatPlanner.getContext().getResources().getString(R.string.option_customer_acquisition), "");
        SPref.setString(detailType + "-" + JioBeatPlanner.getContext().getResources().getString(R.string.option_mobility), "");
        SPref.setString(detailType + "-" + JioBeatPlanner.getContext().getResources().getString(R.string.option_jioBharat_Campaign), "");
        SPref.setString(detailType + "-" + JioBeatPlanner.getContext().getResources().getString(R.string.option_jhdLead), "");
        SPref.setString(detailType + "-" + JioBeatPlanner.getContext().getResources().getString(R.string.option_smb2), "");
        SPref.setString(detailType + "-" + JioBeatPlanner.getContext().getResources().getString(R.string.option_erAuditForm), "");
        // This option also keeps a map, stored under the option key followed by a space and
        // "HashMap", and it is cleared through clearHashMap under that key. A change to either key
        // format must be made here as well.
        SPref.clearHashMap(detailType+"-"+JioBeatPlanner.getContext().getResources().getString(R.string.option_erAuditForm)+" HashMap");
        // The forms count for this detail type is reset to an empty string rather than to "0".
        SPref.setString(detailType + "-" + "JIOFORMSCOUNT", "");
        // Signature slots run from 1 to 8 and are appended with no separator, for example
        // "BUILDING_DETAILSSignatureImage1". A slot numbered above 8 is not touched.
        for (int i = 1; i <= 8; i++) {
            SPref.setString(detailType + "SignatureImage" + i, "");
        }
        // Form image slots run from 1 to 15 in the same format, for example
        // "BUILDING_DETAILSFormImage15". Slots above 15 are not touched.
        for (int i = 1; i <= 15; i++) {
            SPref.setString(detailType + "FormImage" + i, "");
        }
    }

}
