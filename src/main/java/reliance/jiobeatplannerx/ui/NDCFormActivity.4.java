package reliance.jiobeatplannerx.ui;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import java.util.ArrayList;

import reliance.jiobeatplannerx.JioBeatPlanner;
import reliance.jiobeatplannerx.R;
import reliance.jiobeatplannerx.adapter.NdcFormComplaintAdapter;
import reliance.jiobeatplannerx.adapter.StockCardAdapter;
import reliance.jiobeatplannerx.beans.ResqCustomer;
import reliance.jiobeatplannerx.beans.ResqProduct;
import reliance.jiobeatplannerx.beans.ServiceEntry;
import reliance.jiobeatplannerx.util.FormUtils;
import reliance.jiobeatplannerx.util.SPref;
import reliance.jiobeatplannerx.views.CustomToast;

public class NDCFormActivity extends BaseActivity {

    /**
     * Holds one of the Fpage values and is passed to setData, so the page's values are recorded
     * under the page now shown.
     */
    int currentForm = 1;

    private int Fpage1 = 1;
    private int Fpage2 = 2;
    private int Fpage3 = 3;
    private int Fpage4 = 4;
    private int Fpage5 = 5;
    private int Fpage6 = 6;


    LinearLayout heading_ll;
    LinearLayout containerLLView;
    LinearLayout recycler_ll;
    TextView heading_name_tv;
    TextView close_ll;
    RecyclerView form_recycler_view;
    ScrollView form_service_container_sv;
    ImageButton upload_ll;
    Button add_ll;
    Button next;
    Button back;
    final Activity activity = this;

    String feedbackFormType;

    ArrayList<ServiceEntry> serviceData = new ArrayList<>();
    ArrayList<String> pendingStockDefectiveData= new ArrayList<>();
    ArrayList<String> pendingCustomerComplaintData= new ArrayList<>();

    // Entries are separated by "||", fields within an entry by "|" as "label=value"
    String PendingCustomerComplaint="", PendingStockDefective="";
    public int pendingstockdefectiveCount = 0,pendingcustomercomplaintCount=0;



    /**
     * Page 2 lists pending stock defective entries parsed from PendingStockDefective. Every button
     * listener is set again here, so each handler refers to this page's adapter and strings.
     */
    public void Fpage2() {
        currentForm = Fpage2;
        recycler_ll.setVisibility(View.VISIBLE);
        // A ScrollView holds only one direct child, so it is emptied here before the add, edit and
        // back handlers put containerLLView into it.
        form_service_container_sv.removeAllViews();
        form_service_container_sv.setVisibility(View.GONE);
        form_service_container_sv.fullScroll(ScrollView.FOCUS_UP);
        form_recycler_view.setLayoutManager(new LinearLayoutManager(this));
        FormUtils.showFileIcon(12, upload_ll, feedbackFormType);
        next.setText("Next");
        back.setVisibility(View.VISIBLE);
        heading_ll.setVisibility(View.VISIBLE);
        heading_name_tv.setText("1.Pending Stock Defective");

        String[] pendingStockDefectiveArray;
        ArrayList<ResqProduct> arrserviceFormStockModels = new ArrayList<>();

        if (!PendingStockDefective.isEmpty()) {
            pendingStockDefectiveArray = PendingStockDefective.split("\\|\\|");
            // Taken from the raw split length, so it can differ from the number of cards when an
            // entry is empty. Split drops trailing empty entries but keeps leading and middle
            // ones.
            pendingstockdefectiveCount = pendingStockDefectiveArray.length;
            for (int i = 0; i < pendingStockDefectiveArray.length; i++) {
                String stockOrderNo = "", productBrand = "", productModel = "";
                if (!pendingStockDefectiveArray[i].equals("") || !pendingStockDefectiveArray[i].isEmpty()) {
                    String[] columns = pendingStockDefectiveArray[i].split("\\|");
                    for (String col : columns) {
                        if (col.startsWith("Service Order Number*")) {
                            // Keeps everything after the first "=", so "Brand*=A=B" gives "A=B". A
                            // column with no "=" gives indexOf -1 + 1 = 0, which keeps the whole
                            // column.
                            stockOrderNo = col.substring(col.indexOf("=") + 1);
                        } else if (col.startsWith("Brand*")) {
                            productBrand = col.substring(col.indexOf("=") + 1);
                        } else if (col.startsWith("Product*")) {
                            productModel = col.substring(col.indexOf("=") + 1);
                        }
                    }
                    arrserviceFormStockModels.add(new ResqProduct(stockOrderNo, productBrand, productModel));
                }
            }
        }

        StockCardAdapter adapter = new StockCardAdapter(this, arrserviceFormStockModels);
        form_recycler_view.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        adapter.setOnItemClickListener(new StockCardAdapter.StockDeleteListener() {
            @Override
            public void onItemClick(int position) {
                // Rebuilds the list from the stored string rather than the card models, so a
                // card's position must equal its entry index in PendingStockDefective. Both lists
                // come from the same "||" split in the same order.
                String[] pendingStockDefectiveArraySplit = PendingStockDefective.split("\\|\\|");
                pendingStockDefectiveData.removeAll(pendingStockDefectiveData);

                for (int a = 0; a < pendingStockDefectiveArraySplit.length; a++) {
                    pendingStockDefectiveData.add(pendingStockDefectiveArraySplit[a]);
                }
                pendingStockDefectiveData.remove(position);
                // Entries are joined again with "||" and no trailing separator. An empty list
                // leaves the field as "".
                PendingStockDefective = "";
                if (pendingStockDefectiveData.isEmpty()) {
                    PendingStockDefective = "";
                } else {
                    for (int i = 0; i < pendingStockDefectiveData.size(); i++) {
                        if (i == 0) {
                            PendingStockDefective = pendingStockDefectiveData.get(i);
                        } else {
                            PendingStockDefective = PendingStockDefective + "||" + pendingStockDefectiveData.get(i);
                        }
                    }
                }

                // Runs after the string has been rebuilt, so the card list and the stored string
                // drop the same index.
                arrserviceFormStockModels.remove(position);
                pendingstockdefectiveCount--;
                adapter.notifyDataSetChanged();
                adapter.notifyItemRemoved(position);
                CustomToast.showToast(NDCFormActivity.this, getString(R.string.StockDefectiveDelete));
            }
        });

        adapter.setOnEditClickListener(new StockCardAdapter.StockEditListener() {
            @Override
            public void onEditClick(int position) {
                recycler_ll.setVisibility(View.GONE);
                form_service_container_sv.setVisibility(View.VISIBLE);
                heading_ll.setVisibility(View.GONE);
                form_service_container_sv.addView(containerLLView);
                form_service_container_sv.fullScroll(ScrollView.FOCUS_UP);
                // Edit passes the card's index. Add passes false and -1 instead.
                Fpage4(true, position);
            }
        });

        add_ll.setVisibility(View.VISIBLE);
        add_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                recycler_ll.setVisibility(View.GONE);
                form_service_container_sv.setVisibility(View.VISIBLE);
                heading_ll.setVisibility(View.GONE);
                form_service_container_sv.addView(containerLLView);
                form_service_container_sv.fullScroll(ScrollView.FOCUS_UP);
                // The count is set when the page loads and lowered on delete, so adding is allowed
                // for counts 0 to 9, giving at most 10 entries.
                if (pendingstockdefectiveCount <= 9) {
                    Fpage4(false, -1);
                } else {
                    CustomToast.showToast(NDCFormActivity.this, getString(R.string.maxCustomerComplaint));
                    // Reloading the page removes containerLLView, which was just added, and shows
                    // the list again.
                    Fpage2();
                }

            }
        });

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                recycler_ll.setVisibility(View.GONE);
                form_service_container_sv.setVisibility(View.VISIBLE);
                form_service_container_sv.fullScroll(ScrollView.FOCUS_UP);
                heading_ll.setVisibility(View.GONE);
                form_service_container_sv.removeAllViews();


                // Both the entry string and the uploaded-file value are recorded before saveData,
                // so the save includes this page.
                setData(currentForm, PendingStockDefective, "Pending Stock Defective");
                // Image slot 12 is the same slot used by showFileIcon and camera_activity on this
                // page. Page 3 uses 13.
                setData(currentForm, SPref.getString(feedbackFormType + "FormImage12"), "Pending Stock Defective File");

                saveData();
                Fpage1();
            }
        });

        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The page can advance when either the digital entries or the physical-form image
                // pass the check.
                boolean digitalFormIn = FormUtils.mandatory_fieldsValidation1(activity, PendingStockDefective, "", false);
                boolean phyiscalFormIn = FormUtils.mandatory_fieldsValidation1(activity, SPref.getString(feedbackFormType + "FormImage12"), "", false);
                if (phyiscalFormIn || digitalFormIn) {
                    recycler_ll.setVisibility(View.GONE);
                    form_service_container_sv.setVisibility(View.VISIBLE);
                    form_service_container_sv.fullScroll(ScrollView.FOCUS_UP);
                    heading_ll.setVisibility(View.GONE);
                    form_service_container_sv.removeAllViews();


                    setData(currentForm, PendingStockDefective, "Pending Stock Defective");
                    setData(currentForm, SPref.getString(feedbackFormType + "FormImage12"), "Pending Stock Defective File");

                    saveData();
                    Fpage3();
                } else {
                    CustomToast.showToast(NDCFormActivity.this, "Upload image of physical form or\nfill digital form to proceed");
                }
            }
        });

        close_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FormUtils.submitFormAlert(activity, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                setData(currentForm, PendingStockDefective, "Pending Stock Defective");
                                setData(currentForm, SPref.getString(feedbackFormType + "FormImage12"), "Pending Stock Defective File");

                                saveData();
                                CustomToast.showToast(activity, "Data saved successfully.");
                                finish();
                            }
                        }
                        , new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                serviceData.clear();
                                // Discarding clears the saved NDC entry for this form type as well
                                // as the entries cleared by clearSpref.
                                SPref.setString(feedbackFormType + "-" + JioBeatPlanner.getContext().getResources().getString(R.string.option_ndc), "");
                                FormUtils.clearSpref(feedbackFormType, 2);
                                finish();
                            }
                        });
            }
        });

        // Wires the upload button to image slot 12, which is the slot read through
        // feedbackFormType + "FormImage12".
        camera_activity(upload_ll, 12, false);
    }

    /**
     * Page 3 lists pending customer complaints parsed from PendingCustomerComplaint and sets the
     * button listeners again, the same way as page 2.
     */
    public void Fpage3() {
        currentForm = Fpage3;
        recycler_ll.setVisibility(View.VISIBLE);
        form_service_container_sv.removeAllViews();
        form_service_container_sv.setVisibility(View.GONE);
        form_service_container_sv.fullScroll(ScrollView.FOCUS_UP);
        form_recycler_view.setLayoutManager(new LinearLayoutManager(this));
        next.setText("Next");
        FormUtils.showFileIcon(13, upload_ll, feedbackFormType);

        back.setVisibility(View.VISIBLE);
        heading_ll.setVisibility(View.VISIBLE);
        add_ll.setVisibility(View.VISIBLE);
        heading_name_tv.setText("2.Pending Customer\n   Complaint");

        String[] pendingCustomerComplaintArray;
        ArrayList<ResqCustomer> arrNdcFormComplaintModels = new ArrayList<>();
        if (!PendingCustomerComplaint.isEmpty()) {
            pendingCustomerComplaintArray = PendingCustomerComplaint.split("\\|\\|");
            pendingcustomercomplaintCount = pendingCustomerComplaintArray.length;
            for (int i = 0; i < pendingCustomerComplaintArray.length; i++) {

                String serviceOrderNumber = "", customerName = "", productName = "";
                if (!pendingCustomerComplaintArray[i].equals("") || !pendingCustomerComplaintArray[i].isEmpty()) {
                    String[] columns = pendingCustomerComplaintArray[i].split("\\|");
                    for (String col : columns) {
                        if (col.startsWith("Service Order Number*")) {
                            serviceOrderNumber = col.substring(col.indexOf("=") + 1);
                        } else if (col.startsWith("Customer Name")) {
                            customerName = col.substring(col.indexOf("=") + 1);
                        } else if (col.startsWith("Product")) {
                            productName = col.substring(col.indexOf("=") + 1);
                        }
                    }
                    arrNdcFormComplaintModels.add(new ResqCustomer(serviceOrderNumber, customerName, productName));
                }
            }
        }

        NdcFormComplaintAdapter adapter = new NdcFormComplaintAdapter(this, arrNdcFormComplaintModels);
        form_recycler_view.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        adapter.setOnItemClickListener(new NdcFormComplaintAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                String[] pendingCustomerComplaintArraySplit = PendingCustomerComplaint.split("\\|\\|");
                pendingCustomerComplaintData.removeAll(pendingCustomerComplaintData);
                for (int a = 0; a <= pendingCustomerComplaintArraySplit.length - 1; a++) {
                    pendingCustomerComplaintData.add(pendingCustomerComplaintArraySplit[a]);
                }

                // Position indexes the string entries here, the same as in the stock delete
                // handler.
                pendingCustomerComplaintData.remove(position);
                PendingCustomerComplaint = "";
                if (pendingCustomerComplaintData.isEmpty()) {
                    PendingCustomerComplaint = "";
                } else {
                    for (int i = 0; i < pendingCustomerComplaintData.size(); i++) {
                        if (i == 0) {
                            PendingCustomerComplaint = pendingCustomerComplaintData.get(i);
                        } else {
                            PendingCustomerComplaint = PendingCustomerComplaint + "||" + pendingCustomerComplaintData.get(i);
                        }
                    }
                }
                arrNdcFormComplaintModels.remove(position);
                pendingcustomercomplaintCount--;
                adapter.notifyDataSetChanged();
                adapter.notifyItemRemoved(position);
                CustomToast.showToast(NDCFormActivity.this, getString(R.string.StockDefectiveDelete));
            }
        });

        adapter.setOnEditClickListener(new NdcFormComplaintAdapter.OnEditClickListener() {
            @Override
            public void onEditClick(int position) {
                recycler_ll.setVisibility(View.GONE);
                form_service_container_sv.setVisibility(View.VISIBLE);
                heading_ll.setVisibility(View.GONE);
                form_service_container_sv.addView(containerLLView);
                form_service_container_sv.fullScroll(ScrollView.FOCUS_UP);
                Fpage5(true, position);
            }
        });

        add_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                recycler_ll.setVisibility(View.GONE);
                form_service_container_sv.setVisibility(View.VISIBLE);
                heading_ll.setVisibility(View.GONE);
                form_service_container_sv.addView(containerLLView);
                form_service_container_sv.fullScroll(ScrollView.FOCUS_UP);

                // Same limit as the stock page: counts 0 to 9 may add, so at most 10 complaints.
                if (pendingcustomercomplaintCount <= 9) {
                    Fpage5(false, -1);
                } else {
                    CustomToast.showToast(NDCFormActivity.this, getString(R.string.maxCustomerComplaint));
                    Fpage3();
                }
            }
        });

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                recycler_ll.setVisibility(View.GONE);
                form_service_container_sv.setVisibility(View.VISIBLE);
                heading_ll.setVisibility(View.GONE);
                form_service_container_sv.fullScroll(ScrollView.FOCUS_UP);
                form_service_container_sv.removeAllViews();


                setData(currentForm, PendingCustomerComplaint, "Pending Customer Complaint");
                setData(currentForm, SPref.getString(feedbackFormType + "FormImage13"), "Pending Customer Complaint File");

                saveData();
                Fpage2();
            }
        });

        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                boolean digitalFormIn = FormUtils.mandatory_fieldsValidation1(activity, PendingCustomerComplaint, "", false);
                boolean phyiscalFormIn = FormUtils.mandatory_fieldsValidation1(activity, SPref.getString(feedbackFormType + "FormImage13"), "", false);
                // Either a digital entry or an uploaded physical-form image is enough to continue
                // to page 6.
                if (phyiscalFormIn || digitalFormIn) {
                    recycler_ll.setVisibility(View.GONE);
                    form_service_container_sv.setVisibility(View.VISIBLE);
                    heading_ll.setVisibility(View.GONE);
                    form_service_container_sv.addView(containerLLView);
                    form_service_container_sv.fullScroll(ScrollView.FOCUS_UP);

                    setData(currentForm, PendingCustomerComplaint, "Pending Customer Complaint");
                    setData(currentForm, SPref.getString(feedbackFormType + "FormImage13"), "Pending Customer Complaint File");

                    saveData();
                    Fpage6();
                } else {
                    CustomToast.showToast(NDCFormActivity.this, "Upload image of physical form or\nfill digital form to proceed");
                }
            }
        });

        close_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FormUtils.submitFormAlert(activity, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                setData(currentForm, PendingCustomerComplaint, "Pending Customer Complaint");
                                setData(currentForm, SPref.getString(feedbackFormType + "FormImage13"), "Pending Customer Complaint File");

                                saveData();
                                CustomToast.showToast(activity, "Data saved successfully.");
                                finish();
                            }
                        }
                        , new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                serviceData.clear();
                                SPref.setString(feedbackFormType + "-" + JioBeatPlanner.getContext().getResources().getString(R.string.option_ndc), "");
                                FormUtils.clearSpref(feedbackFormType, 2);
                                finish();
                            }
                        });
            }
        });

        // Wires the upload button to image slot 13, which matches the FormImage13 key read above.
        camera_activity(upload_ll, 13, false);
    }
}
