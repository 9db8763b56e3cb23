// Stand-in for the app's backend server: the device configuration (3) with the form lists of its
// FORM module, and the pages of the forms' templates (141) (see Backend). The lists and templates
// are data files under stubs/server/forms.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Type 3 (device configuration, ConfigResponse) and 141 (one page of a form's template,
 * FormTemplateResponse).
 * <p>
 * Data layout: {@code stubs/server/forms/lists.json} maps each form-list key of the app (the
 * preference key the screens read, e.g. "Channel forms") to its forms: displayName (the name the
 * pickers compare with), formName, and optionally formType, isMandatory, minAppVersion, formID and
 * formPages. Every other {@code *.json} file there maps form names to their pages, in order; a
 * page is a FormTemplate (templateId, templateName, formInfo, widgets). The server adds what a
 * list entry or page leaves out: formPages = the template's page count, formIndex and
 * formTotalCount, and per widget widgetOrder = its place on the page, isActive true, widgetLength
 * 100 and empty texts.
 */
final class FormApi {

    static final String DIR = "stubs/server/forms";
    static final String LISTS = "lists.json";

    /** AppConstants.MOBILE_CONFIG_MODULE_NONFORM / _FORM (ALL is 0). */
    static final int MODULE_NONFORM = 1;
    static final int MODULE_FORM = 2;

    /** Form name -> its pages. */
    private final Map<String, JsonArray> templates = new LinkedHashMap<>();
    /** List key -> its forms. */
    private JsonObject lists = new JsonObject();

    private FormApi() {
    }

    static void register(Map<Integer, Api> apis) {
        FormApi forms = new FormApi();
        forms.load();
        apis.put(3, forms::deviceConfig);
        apis.put(141, forms::template);
    }

    private void load() {
        File[] files = new File(Backend.file(DIR)).listFiles((d, name) -> name.endsWith(".json"));
        if (files == null) {
            throw new IllegalStateException("no form data in " + Backend.file(DIR));
        }
        Arrays.sort(files);
        for (File f : files) {
            JsonObject data;
            try {
                data = JsonParser.parseString(new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
            } catch (IOException e) {
                throw new IllegalStateException("can't read " + f + ": " + e, e);
            }
            if (f.getName().equals(LISTS)) {
                lists = data;
            } else {
                for (Map.Entry<String, JsonElement> e : data.entrySet()) {
                    templates.put(e.getKey(), e.getValue().getAsJsonArray());
                }
            }
        }
    }

    /**
     * ConfigResponse: the user's settings rows (module ALL or NONFORM) and, for ALL and FORM, one
     * row per form list whose value is the FormList JSON.
     */
    JsonObject deviceConfig(Backend.Call c, State s) {
        JsonObject answer = AuthApi.appSettings(c, s);
        JsonObject result = answer.getAsJsonObject("Result");
        int module = c.num("module");
        JsonArray rows = module == MODULE_FORM ? new JsonArray() : result.getAsJsonArray("mobileconfig");
        if (module != MODULE_NONFORM) {
            for (Map.Entry<String, JsonElement> e : lists.entrySet()) {
                JsonObject row = new JsonObject();
                row.addProperty("key", e.getKey());
                row.addProperty("value", formList(e.getValue().getAsJsonArray()).toString());
                row.addProperty("type", "string");
                rows.add(row);
            }
        }
        result.add("mobileconfig", rows);
        return answer;
    }

    private JsonObject formList(JsonArray entries) {
        JsonArray forms = new JsonArray();
        for (JsonElement e : entries) {
            JsonObject form = e.getAsJsonObject().deepCopy();
            JsonArray pages = templates.get(AuthApi.str(form, "formName"));
            if (!form.has("formPages")) {
                form.addProperty("formPages", pages == null ? 0 : pages.size());
            }
            defaults(form, "formType", "1");
            defaults(form, "minAppVersion", "");
            if (!form.has("isMandatory")) {
                form.addProperty("isMandatory", false);
            }
            forms.add(form);
        }
        JsonObject list = new JsonObject();
        list.add("forms", forms);
        return list;
    }

    /** FormTemplateResponse: page formIndex (from 1) of form formName. */
    JsonObject template(Backend.Call c, State s) {
        String formName = c.str("formName");
        int index = c.num("formIndex");
        JsonArray pages = templates.get(formName);
        if (pages == null || index < 1 || index > pages.size()) {
            return Api.status(5002, "No page " + index + " of form " + formName);
        }
        JsonObject page = pages.get(index - 1).getAsJsonObject().deepCopy();
        page.addProperty("formIndex", index);
        page.addProperty("formTotalCount", pages.size());
        defaults(page, "templateName", formName);
        defaults(page, "formInfo", "");
        JsonArray widgets = page.has("widgets") ? page.getAsJsonArray("widgets") : new JsonArray();
        for (int i = 0; i < widgets.size(); i++) {
            JsonObject w = widgets.get(i).getAsJsonObject();
            if (!w.has("widgetOrder")) {
                w.addProperty("widgetOrder", i + 1);
            }
            if (!w.has("isActive")) {
                w.addProperty("isActive", true);
            }
            if (!w.has("isMandatory")) {
                w.addProperty("isMandatory", false);
            }
            if (!w.has("widgetLength")) {
                w.addProperty("widgetLength", 100);
            }
            defaults(w, "fieldDisplayName", AuthApi.str(w, "fieldName"));
            for (String text : new String[]{"widgetValues", "DefaultValue", "hint", "validationType", "tempValue"}) {
                defaults(w, text, "");
            }
        }
        page.add("widgets", widgets);
        JsonObject answer = Api.status(5001, "Success");
        answer.add("template", page);
        return answer;
    }

    private static void defaults(JsonObject o, String name, String value) {
        if (!o.has(name) || o.get(name).isJsonNull()) {
            o.addProperty(name, value);
        }
    }
}
