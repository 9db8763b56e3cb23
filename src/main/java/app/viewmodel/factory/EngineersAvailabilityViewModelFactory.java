/*
 * Supplies ViewModelProvider with an AllEngineersAvailabilityViewModel built from the technician
 * search request, event type, repository, context and progress-dialogue flag held in its fields;
 * create only succeeds for that class.
 */
package app.viewmodel.factory;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import reliance.jiobeatplannerx.beans.network.TechnicianSearchRequest;
import reliance.jiobeatplannerx.repositery.PostRequestRepositoryB;
import reliance.jiobeatplannerx.viewmodels.AllEngineersAvailabilityViewModel;

public class EngineersAvailabilityViewModelFactory implements ViewModelProvider.Factory {
    private final TechnicianSearchRequest parameter;
    private final PostRequestRepositoryB engineersAvailabilityRepositery;
    private final Context context;
    private final int EventType;
    private boolean showProgressDialogue = false;

    /**
     * Values are kept exactly as given, so every view model from this instance shares the same
     * search request and repository.
     */
    public EngineersAvailabilityViewModelFactory(Context context, TechnicianSearchRequest parameter, int eventType, PostRequestRepositoryB engineersAvailabilityRepositery, boolean showProgressDialogue) {
        this.parameter = parameter;
        EventType = eventType;
        this.engineersAvailabilityRepositery = engineersAvailabilityRepositery;
        this.context = context;
        this.showProgressDialogue = showProgressDialogue;
    }

    @NonNull
    @Override
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        // isAssignableFrom is true for AllEngineersAvailabilityViewModel itself and for its
        // supertypes, so asking for ViewModel also builds one.
        if (modelClass.isAssignableFrom(AllEngineersAvailabilityViewModel.class)){
            return (T) new AllEngineersAvailabilityViewModel(context,EventType, parameter, engineersAvailabilityRepositery, showProgressDialogue);
        }
        // Unrelated classes and subclasses of the view model both fail here.
        throw new IllegalArgumentException("Unknown ViewModel class");
    }
}
