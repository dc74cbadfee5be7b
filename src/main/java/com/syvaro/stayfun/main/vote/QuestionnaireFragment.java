/*
 * Sets up the list, its adapter and a PrivacyPresenter in onCreateView. onViewCreated then gets
 * QuestionnaireViewModel and binds its questionnaire, loading and error streams to the adapter,
 * the empty note, the swipe spinner and a dialog. A pull and every onResume both call refresh.
 * onDestroyView cancels the view model's work and releases the presenter, and the next
 * onCreateView makes a new one.
 */
package com.syvaro.stayfun.main.vote;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.syvaro.stayfun.R;
import com.syvaro.stayfun_dev.viewmodel.questonnaire.QuestionnaireViewModel;

import java.util.ArrayList;

import app.account.BaseFragment;
import app.adapter.QuestionnaireAdapter;
import app.privacy.PrivacyPresenter;

/**
 * The questionnaire list (Main's questionnaire tab, and the page of VoteActivity): rows from
 * QuestionnaireViewModel shown by QuestionnaireAdapter, which opens a questionnaire's web page
 * after the privacy check. Pull to refresh; reloaded on every resume.
 */
public class QuestionnaireFragment extends BaseFragment {

    public QuestionnaireViewModel viewModel;
    public QuestionnaireAdapter adapter;
    public PrivacyPresenter privacyPresenter;
    public SwipeRefreshLayout swipe;
    public View emptyView;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_questionnaire_tab, container, false);
        privacyPresenter = new PrivacyPresenter(inflater.getContext());
        adapter = new QuestionnaireAdapter(inflater.getContext(), privacyPresenter);
        RecyclerView list = view.findViewById(R.id.questionnaire_list);
        list.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        list.setAdapter(adapter);
        emptyView = view.findViewById(R.id.questionnaire_empty);
        swipe = view.findViewById(R.id.questionnaire_swipe);
        // viewModel is still unassigned here; the lambda reads it only when a pull happens, which
        // is after onViewCreated has set it.
        swipe.setOnRefreshListener(() -> viewModel.refresh());
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Scoped to the fragment rather than its view, so the same view model outlives a view
        // recreation, while the adapter and presenter are rebuilt.
        viewModel = ViewModelProviders.of(this).get(QuestionnaireViewModel.class);
        viewModel.init(requireContext());
        viewModel.observeQuestionnaires(getViewLifecycleOwner(), questionnaires -> {
            // The adapter gets its own copy of the posted list.
            adapter.setItems(new ArrayList<>(questionnaires));
            // The empty note is shown exactly when the posted list has no rows.
            emptyView.setVisibility(questionnaires.isEmpty() ? View.VISIBLE : View.GONE);
        });
        // The repository calls onComplete before the request and onStart after it, so the flag is true while it runs.
        viewModel.observeLoading(getViewLifecycleOwner(), loading -> swipe.setRefreshing(Boolean.TRUE.equals(loading)));
        viewModel.observeError(getViewLifecycleOwner(), message -> {
            if (message != null) showDialog(message, null);
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // This also runs on the first resume, which follows onViewCreated, so this call doubles as
        // the initial load.
        viewModel.refresh();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The view's swipe, adapter and presenter are dropped with the view, so the view model's
        // work and the presenter are stopped here as well.
        viewModel.cancel();
        privacyPresenter.release();
    }
}
