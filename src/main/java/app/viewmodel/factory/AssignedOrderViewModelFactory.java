/*
 * Builds a SingleEngineersAvailabilityViewModel for ViewModelProvider from the context, event
 * type, assigned-order request, repository and progress-dialogue flag stored at construction;
 * create checks the requested class first.
 */
package app.viewmodel.factory;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import reliance.jiobeatplannerx.beans.network.AssignedOrderRequest;
import reliance.jiobeatplannerx.repositery.PostRequestRepositoryA;
import reliance.jiobeatplannerx.viewmodels.SingleEngineersAvailabilityViewModel;

public class AssignedOrderViewModelFactory implements ViewModelProvider.Factory {
    private final AssignedOrderRequest parameter;
    private final PostRequestRepositoryA assignedOrderEngRepositery;
    private final Context context;
    private boolean showProgressDialogue = false;
    private final int EventType;



    /**
     * Arguments are stored unchanged and passed to every view model this factory creates, so each
     * instance serves one request.
     */
    public AssignedOrderViewModelFactory(Context context, AssignedOrderRequest parameter, int eventType, PostRequestRepositoryA assignedOrderEngRepositery, boolean showProgressDialogue) {
        this.parameter = parameter;
        EventType = eventType;
        this.assignedOrderEngRepositery = assignedOrderEngRepositery;
        this.context = context;
        this.showProgressDialogue = showProgressDialogue;
    }

    @NonNull
    @Override
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        // Passes when modelClass is SingleEngineersAvailabilityViewModel or a supertype of it,
        // such as ViewModel.
        if (modelClass.isAssignableFrom(SingleEngineersAvailabilityViewModel.class)){
            return (T) new SingleEngineersAvailabilityViewModel(context,EventType, parameter, assignedOrderEngRepositery, showProgressDialogue);
        }
        // Any other requested class, including a subclass of the view model, ends here.
        throw new IllegalArgumentException("Unknown ViewModel class");
    }
}
