/*
 * Backs a list of saved form names for one feedback form type, read from SPref as a
 * comma-separated string under the key formed by the type plus "-val". The constructor and
 * updateData split that string into the row list. getView binds each name to a recycled row with
 * edit and delete icon buttons drawn in the icomoon typeface. It hides delete for names that match
 * a mandatory form in the JSON form definitions stored for the type. Clicks are passed, with the
 * type and row name, to the FormsListAdapterListener given by the caller, and updateData rereads
 * the stored string and redraws after the caller changes it.
 */
package reliance.jiobeatplannerx.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;

import reliance.jiobeatplannerx.JioBeatPlanner;
import reliance.jiobeatplannerx.R;
import reliance.jiobeatplannerx.beans.FormList;
import reliance.jiobeatplannerx.util.AppUtil;
import reliance.jiobeatplannerx.util.SPref;

/**
 * A plain BaseAdapter whose item, count and id all come from the in-memory forms list, so the rows
 * reflect SPref only as of the last constructor or updateData call.
 */
public class FormsListAdapter extends BaseAdapter {
    /**
     * Kept for loading the icon typeface; row views are inflated through mInflater rather than
     * this context.
     */
    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * The type key chosen by the caller; it names the SPref entry that holds the row names,
     * selects the mandatory-form lookup in getView, and is echoed back in every listener callback.
     */
    String feedbackFormType;
    /**
     * Loaded once in the constructor and reused for every row, so inflating a row does not reload
     * the font.
     */
    Typeface icomoon;
    /**
     * Row names in stored order; it is replaced, not edited in place, on each reload, so positions
     * captured by click listeners refer to the list current when the row was last bound.
     */
    private ArrayList<String> forms;
    /**
     * Must be non-null, because both click handlers call it without a check.
     */
    FormsListAdapterListener formsListAdapterListeners;

    public FormsListAdapter(Context c,String fftype, FormsListAdapterListener formsListAdapterListeners){
        mContext=c;
        // Splitting uses String.split, which drops trailing empty pieces: "Shop A,Shop B," gives
        // two rows, while "A,,B" keeps an empty middle row and gives three.
        forms = new ArrayList<String>(Arrays.asList(SPref.getString(fftype+"-val").split(",")));
        // Splitting an empty string yields one empty element, so without this check a type with
        // nothing saved would show a single blank row instead of none.
        if(forms.size()==1 && forms.get(0).equals("")){
            forms=new ArrayList<>();
        }
        feedbackFormType = fftype;
        mInflater =LayoutInflater.from(c);
        icomoon= AppUtil.getIcomoonTypeface(mContext);
        this.formsListAdapterListeners = formsListAdapterListeners;
    }

    @Override
    public int getCount() {
        return forms.size();
    }

    @Override
    public Object getItem(int i) {
        return forms.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Ids are just positions, so they are not stable across updateData when names are added or
        // removed.
        return i;
    }

    /**
     * Uses the view-holder pattern: a new row is inflated and its child views looked up once, and
     * recycled rows reuse the cached holder from their tag. Because a recycled row may have been
     * bound to another name, text, listeners and delete visibility are all set again on every
     * call.
     */
    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {

        ViewHolder holder;
        if(view == null){
            holder=new ViewHolder();
            // Inflated without a parent, so the returned view is the row itself and the list
            // attaches it.
            view=mInflater.inflate(R.layout.forms_list_item, null);
            holder.formName=(TextView)view.findViewById(R.id.formName);
            holder.edit=(TextView)view.findViewById(R.id.edit);
            holder.edit.setTypeface(icomoon);
            // The edit and delete labels are icon glyphs from the icomoon font, so they are set
            // only once, when the row is created, and stay unchanged while the row is recycled.
            holder.edit.setText(R.string.icon_edit);
            holder.delete=(TextView)view.findViewById(R.id.delete);
            holder.delete.setTypeface(icomoon);
            holder.delete.setText(R.string.cancel);
            holder.relativeLayout=(RelativeLayout)view.findViewById(R.id.formLayout);


            // The holder is stored on the view so the else branch below can fetch it for a
            // recycled row instead of calling findViewById again.
            view.setTag(holder);
        }else {
            holder=(ViewHolder)view.getTag();
        }
        holder.formName.setText(forms.get(position));
        // A new listener is attached on each bind so the click reports the name at this position
        // rather than the one a recycled row showed earlier.
        holder.edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads forms at click time, so if updateData has replaced the list since binding,
                // the name comes from the new list at the same index.
                formsListAdapterListeners.editClickListener(feedbackFormType,forms.get(position));
            }
        });
        // Mandatory forms of the current type cannot be deleted
        boolean isDelete;
        // Every typed branch below uses the same steps with a different string resource naming the
        // SPref key that holds that type's form definitions as JSON: delete starts allowed, and is
        // turned off only when a matching mandatory form is found.
        if(feedbackFormType=="JIOPRIME_DETAILS"){
            isDelete=true;
            String formList = SPref.getString(JioBeatPlanner.getContext().getString(R.string.jioprime_forms));
            // When the stored definitions are an empty string, no parsing is done and delete stays
            // allowed.
            if(!formList.equals("")){
                Gson gson = new Gson();
                // This local FormList shadows the field of the same name, which is why the row
                // name is read through this.forms in the loop.
                FormList forms = gson.fromJson(formList, FormList.class);
                for(int i=0; i<forms.getForms().size();i++){
                    // A form blocks deletion only when both conditions hold. Example: if the row
                    // is "Shop Photo" and the JSON holds a form with displayName "Shop Photo" and
                    // mandatory true, isDelete becomes false and the loop stops. The same name
                    // marked not mandatory leaves delete visible.
                    if(forms.getForms().get(i).isMandatory() && forms.getForms().get(i).getDisplayName().equals(this.forms.get(position))){
                        isDelete=false;
                        break;
                    }
                }
            }
        }else if(feedbackFormType=="ENTERPRISEBUILDING_DETAILS"){
            isDelete=true;
            String formList = SPref.getString(JioBeatPlanner.getContext().getString(R.string.agent_forms));
            if(!formList.equals("")){
                Gson gson = new Gson();
                FormList forms = gson.fromJson(formList, FormList.class);
                for(int i=0; i<forms.getForms().size();i++){
                    if(forms.getForms().get(i).isMandatory() && forms.getForms().get(i).getDisplayName().equals(this.forms.get(position))){
                        isDelete=false;
                        break;
                    }
                }
            }
        }else if(feedbackFormType=="JIOPOI_DETAILS"){
            isDelete=true;
            String formList = SPref.getString(JioBeatPlanner.getContext().getString(R.string.jiopoi_forms));
            if(!formList.equals("")){
                Gson gson = new Gson();
                FormList forms = gson.fromJson(formList, FormList.class);
                for(int i=0; i<forms.getForms().size();i++){
                    if(forms.getForms().get(i).isMandatory() && forms.getForms().get(i).getDisplayName().equals(this.forms.get(position))){
                        isDelete=false;
                        break;
                    }
                }
            }
        }else if(feedbackFormType=="AJIO_DETAILS"){
            isDelete=true;
            String formList = SPref.getString(JioBeatPlanner.getContext().getString(R.string.ajio_forms));
            if(!formList.equals("")){
                Gson gson = new Gson();
                FormList forms = gson.fromJson(formList, FormList.class);
                for(int i=0; i<forms.getForms().size();i++){
                    if(forms.getForms().get(i).isMandatory() && forms.getForms().get(i).getDisplayName().equals(this.forms.get(position))){
                        isDelete=false;
                        break;
                    }
                }
            }
        }else if(feedbackFormType=="RVF_DETAILS"){
            isDelete=true;
            String formList = SPref.getString(JioBeatPlanner.getContext().getString(R.string.rvf_forms));
            if(!formList.equals("")){
                Gson gson = new Gson();
                FormList forms = gson.fromJson(formList, FormList.class);
                for(int i=0; i<forms.getForms().size();i++){
                    if(forms.getForms().get(i).isMandatory() && forms.getForms().get(i).getDisplayName().equals(this.forms.get(position))){
                        isDelete=false;
                        break;
                    }
                }
            }
        }else if(feedbackFormType=="TRENDS_DETAILS"){
            isDelete=true;
            String formList = SPref.getString(JioBeatPlanner.getContext().getString(R.string.trends_forms));
            if(!formList.equals("")){
                Gson gson = new Gson();
                FormList forms = gson.fromJson(formList, FormList.class);
                for(int i=0; i<forms.getForms().size();i++){
                    if(forms.getForms().get(i).isMandatory() && forms.getForms().get(i).getDisplayName().equals(this.forms.get(position))){
                        isDelete=false;
                        break;
                    }
                }
            }
        }else if(feedbackFormType=="OFFICE_DETAILS"){
            isDelete=true;
            String formList = SPref.getString(JioBeatPlanner.getContext().getString(R.string.office_forms));
            if(!formList.equals("")){
                Gson gson = new Gson();
                FormList forms = gson.fromJson(formList, FormList.class);
                for(int i=0; i<forms.getForms().size();i++){
                    if(forms.getForms().get(i).isMandatory() && forms.getForms().get(i).getDisplayName().equals(this.forms.get(position))){
                        isDelete=false;
                        break;
                    }
                }
            }
        }else if(feedbackFormType=="PLACE_DETAILS"){
            isDelete=true;
            String formList = SPref.getString(JioBeatPlanner.getContext().getString(R.string.place_forms));
            if(!formList.equals("")){
                Gson gson = new Gson();
                FormList forms = gson.fromJson(formList, FormList.class);
                for(int i=0; i<forms.getForms().size();i++){
                    if(forms.getForms().get(i).isMandatory() && forms.getForms().get(i).getDisplayName().equals(this.forms.get(position))){
                        isDelete=false;
                        break;
                    }
                }
            }
        }else if(feedbackFormType=="LOCATION_DETAILS"){
            isDelete=true;
            String formList = SPref.getString(JioBeatPlanner.getContext().getString(R.string.location_forms));
            if(!formList.equals("")){
                Gson gson = new Gson();
                FormList forms = gson.fromJson(formList, FormList.class);
                for(int i=0; i<forms.getForms().size();i++){
                    if(forms.getForms().get(i).isMandatory() && forms.getForms().get(i).getDisplayName().equals(this.forms.get(position))){
                        isDelete=false;
                        break;
                    }
                }
            }
        }else if(feedbackFormType=="RESQ_DETAILS"){
            isDelete=true;
            String formList = SPref.getString(JioBeatPlanner.getContext().getString(R.string.resq_forms));
            if(!formList.equals("")){
                Gson gson = new Gson();
                FormList forms = gson.fromJson(formList, FormList.class);
                for(int i=0; i<forms.getForms().size();i++){
                    if(forms.getForms().get(i).isMandatory() && forms.getForms().get(i).getDisplayName().equals(this.forms.get(position))){
                        isDelete=false;
                        break;
                    }
                }
            }
        }else if(feedbackFormType=="FUEL_ADF_DETAILS"){
            isDelete=true;
            String formList = SPref.getString(JioBeatPlanner.getContext().getString(R.string.fuel_forms));
            if(!formList.equals("")){
                Gson gson = new Gson();
                FormList forms = gson.fromJson(formList, FormList.class);
                for(int i=0; i<forms.getForms().size();i++){
                    if(forms.getForms().get(i).isMandatory() && forms.getForms().get(i).getDisplayName().equals(this.forms.get(position))){
                        isDelete=false;
                        break;
                    }
                }
            }
        }else if(feedbackFormType=="CHANNEL_DETAILS"){
            isDelete=true;
            String formList = SPref.getString(JioBeatPlanner.getContext().getString(R.string.channel_forms));
            if(!formList.equals("")){
                Gson gson = new Gson();
                FormList forms = gson.fromJson(formList, FormList.class);
                for(int i=0; i<forms.getForms().size();i++){
                    if(forms.getForms().get(i).isMandatory() && forms.getForms().get(i).getDisplayName().equals(this.forms.get(position))){
                        isDelete=false;
                        break;
                    }
                }
            }
        }else if(feedbackFormType=="JIOPRIME_DETAILS"){
            isDelete=true;
            String formList = SPref.getString(JioBeatPlanner.getContext().getString(R.string.jioprime_forms));
            if(!formList.equals("")){
                Gson gson = new Gson();
                FormList forms = gson.fromJson(formList, FormList.class);
                for(int i=0; i<forms.getForms().size();i++){
                    if(forms.getForms().get(i).isMandatory() && forms.getForms().get(i).getDisplayName().equals(this.forms.get(position))){
                        isDelete=false;
                        break;
                    }
                }
            }
        }else if(feedbackFormType=="ENTERPRISEBUILDING_DETAILS"){
            isDelete=true;
            String formList = SPref.getString(JioBeatPlanner.getContext().getString(R.string.agent_forms));
            if(!formList.equals("")){
                Gson gson = new Gson();
                FormList forms = gson.fromJson(formList, FormList.class);
                for(int i=0; i<forms.getForms().size();i++){
                    if(forms.getForms().get(i).isMandatory() && forms.getForms().get(i).getDisplayName().equals(this.forms.get(position))){
                        isDelete=false;
                        break;
                    }
                }
            }
        }else if(feedbackFormType=="AJIO_DETAILS"){
            isDelete=true;
            String formList = SPref.getString(JioBeatPlanner.getContext().getString(R.string.ajio_forms));
            if(!formList.equals("")){
                Gson gson = new Gson();
                FormList forms = gson.fromJson(formList, FormList.class);
                for(int i=0; i<forms.getForms().size();i++){
                    if(forms.getForms().get(i).isMandatory() && forms.getForms().get(i).getDisplayName().equals(this.forms.get(position))){
                        isDelete=false;
                        break;
                    }
                }
            }
        }else if(feedbackFormType=="RVF_DETAILS"){
            isDelete=true;
            String formList = SPref.getString(JioBeatPlanner.getContext().getString(R.string.rvf_forms));
            if(!formList.equals("")){
                Gson gson = new Gson();
                FormList forms = gson.fromJson(formList, FormList.class);
                for(int i=0; i<forms.getForms().size();i++){
                    if(forms.getForms().get(i).isMandatory() && forms.getForms().get(i).getDisplayName().equals(this.forms.get(position))){
                        isDelete=false;
                        break;
                    }
                }
            }
        }else if(feedbackFormType=="TRENDS_DETAILS"){
            isDelete=true;
            String formList = SPref.getString(JioBeatPlanner.getContext().getString(R.string.trends_forms));
            if(!formList.equals("")){
                Gson gson = new Gson();
                FormList forms = gson.fromJson(formList, FormList.class);
                for(int i=0; i<forms.getForms().size();i++){
                    if(forms.getForms().get(i).isMandatory() && forms.getForms().get(i).getDisplayName().equals(this.forms.get(position))){
                        isDelete=false;
                        break;
                    }
                }
            }
        }else if(feedbackFormType=="BUILDING_DETAILS"){
            isDelete=true;
            String formList = SPref.getString(JioBeatPlanner.getContext().getString(R.string.building_forms));
            if(!formList.equals("")){
                Gson gson = new Gson();
                FormList forms = gson.fromJson(formList, FormList.class);
                for(int i=0; i<forms.getForms().size();i++){
                    if(forms.getForms().get(i).isMandatory() && forms.getForms().get(i).getDisplayName().equals(this.forms.get(position))){
                        isDelete=false;
                        break;
                    }
                }
            }
        }else if(feedbackFormType=="LEAD_DETAILS"){
            isDelete=true;
            String formList = SPref.getString(JioBeatPlanner.getContext().getString(R.string.lead_forms));
            if(!formList.equals("")){
                Gson gson = new Gson();
                FormList forms = gson.fromJson(formList, FormList.class);
                for(int i=0; i<forms.getForms().size();i++){
                    if(forms.getForms().get(i).isMandatory() && forms.getForms().get(i).getDisplayName().equals(this.forms.get(position))){
                        isDelete=false;
                        break;
                    }
                }
            }
        }else if(feedbackFormType=="FTTXLEAD_DETAILS"){
            isDelete=true;
            String formList = SPref.getString(JioBeatPlanner.getContext().getString(R.string.fttxlead_forms));
            if(!formList.equals("")){
                Gson gson = new Gson();
                FormList forms = gson.fromJson(formList, FormList.class);
                for(int i=0; i<forms.getForms().size();i++){
                    if(forms.getForms().get(i).isMandatory() && forms.getForms().get(i).getDisplayName().equals(this.forms.get(position))){
                        isDelete=false;
                        break;
                    }
                }
            }
        }else if(feedbackFormType=="ENTERPRISELEAD_DETAILS"){
            isDelete=true;
            // This branch reads the same fttxlead_forms resource as the FTTXLEAD_DETAILS branch
            // above.
            String formList = SPref.getString(JioBeatPlanner.getContext().getString(R.string.fttxlead_forms));
            if(!formList.equals("")){
                Gson gson = new Gson();
                FormList forms = gson.fromJson(formList, FormList.class);
                for(int i=0; i<forms.getForms().size();i++){
                    if(forms.getForms().get(i).isMandatory() && forms.getForms().get(i).getDisplayName().equals(this.forms.get(position))){
                        isDelete=false;
                        break;
                    }
                }
            }
        }else if(feedbackFormType=="PLANNED_DETAILS"){
            isDelete=true;
            String formList = SPref.getString(JioBeatPlanner.getContext().getString(R.string.planned_forms));
            if(!formList.equals("")){
                Gson gson = new Gson();
                FormList forms = gson.fromJson(formList, FormList.class);
                for(int i=0; i<forms.getForms().size();i++){
                    if(forms.getForms().get(i).isMandatory() && forms.getForms().get(i).getDisplayName().equals(this.forms.get(position))){
                        isDelete=false;
                        break;
                    }
                }
            }
        }else{
            isDelete=true;
        }
        // Visibility is set in both cases because a recycled row may still carry the hidden state
        // from a mandatory form it showed before. INVISIBLE keeps the button's space, so rows keep
        // the same layout whether or not delete is shown.
        if(!isDelete){
            holder.delete.setVisibility(View.INVISIBLE);
        }else{
            holder.delete.setVisibility(View.VISIBLE);
        }
        // Applied after the mandatory result so that rows of this type never show delete or edit,
        // whatever the lookup decided.
        if(feedbackFormType == "TRENDS_DETAILS"){
            holder.delete.setVisibility(View.INVISIBLE);
            holder.edit.setVisibility(View.INVISIBLE);
        }
        // Like the edit handler, it reports the type and the name at this position, leaving
        // removal and any refresh to the listener.
        holder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                formsListAdapterListeners.deleteClickListener(feedbackFormType,forms.get(position));
            }
        });

        return view;
    }

    /**
     * Reloads the row names from SPref with the same split and empty-string rule as the
     * constructor, then tells the list to redraw. Callers that change the stored "-val" string use
     * this to refresh, since the adapter holds its own copy.
     */
    public void updateData(){
        forms = new ArrayList<String>(Arrays.asList(SPref.getString(feedbackFormType+"-val").split(",")));

        if(forms.size()==1 && forms.get(0).equals("")){
            forms=new ArrayList<>();
        }
        // Triggers the list to call getCount and getView again, which also reruns the mandatory
        // lookup for each visible row.
        notifyDataSetChanged();
    }

    /**
     * Caches a row's child views so rebinding a recycled row needs no findViewById calls.
     */
    class ViewHolder{
        TextView formName;
        TextView edit;
        TextView delete;
        RelativeLayout relativeLayout;
    }
    /**
     * Callback the hosting screen implements; the adapter only reports which action was tapped and
     * does not change the list itself.
     */
    public interface FormsListAdapterListener{
        /**
         * Receives the adapter's form type and the tapped row's name.
         */
        void editClickListener(String type, String name);
        /**
         * Receives the same type and name pair as edit; after changing the stored list the caller
         * must call updateData, or the row stays on screen.
         */
        void deleteClickListener(String type, String name);
    }
}
