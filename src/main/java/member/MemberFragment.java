/*
 * Drives the member page: the signed-in profile, a grid of order-type shortcuts, a grid of modules
 * and a horizontal list of point balances, all fed by LiveData from MemberViewModel. onCreateView
 * inflates the binding first. onActivityCreated then builds the view model and three repositories,
 * registers a receiver for "module_update" broadcasts, attaches observers and click handlers, and
 * asks for modules. Tapping the avatar runs a chain: permission check, camera-or-gallery chooser,
 * UCrop square crop, then upload through the view model. The profile is refreshed on every resume,
 * and the receiver and chooser dialog are released in onDestroy.
 */
package member;

import android.Manifest;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.base.fragment.BaseFragment;
import app.databinding.MemberFragmentBinding;
import app.dialog.BaseDialogHolder;
import app.dialog.MessageDialogProvider;
import app.logging.Logger;
import app.logging.TempFileHelper;
import app.privacy.PrivacyPresenter;
import app.repository.contracts.AccountApi;
import app.repository.contracts.PointApi;
import app.repository.contracts.ProfileApi;
import app.settings.AppSettings;
import image.ImageLoader;
import repository.AccountRepositoryImpl;
import repository.AuthRepository;
import repository.PointRepository;

import com.syvaro.stayfun.R;
import com.syvaro.stayfun.Application.StayFunApplication;
import com.syvaro.stayfun.main.account.setting.present.SettingActivity;
import com.syvaro.stayfun.main.account.setting.profile.UpdateMemberProfileActivity;
import com.syvaro.stayfun.option.data.Group;
import com.syvaro.stayfun_dev.entity.ModuleEntity;
import com.syvaro.stayfun_dev.entity.ProfileInfoEntity;
import com.syvaro.stayfun_dev.view.order.list.OrderListActivity;
import com.syvaro.stayfun_dev.viewmodel.member.MemberViewModel;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import compat.ColorResolver;
import utils.KeyboardUtils;

public class MemberFragment extends BaseFragment {

    /**
     * Request code passed to requestPermissions and matched again in onRequestPermissionsResult.
     */
    private static final int REQUEST_PERMISSION_CAMERA = 12;

    public MemberFragmentBinding binding;
    public MemberViewModel memberViewModel;
    public PointAdapter pointAdapter;
    public ModuleAdapter moduleAdapter;

    public AccountApi dataSource;
    public PointApi repository;
    public ProfileApi helper;

    /**
     * Where the camera writes its photo. It is set in openCamera and read back when the camera
     * result (code 43) arrives, because that branch crops this URI rather than anything in the
     * returned intent.
     */
    public Uri cameraImageUri;

    /**
     * Setup order matters here. initViewModel must run first because it creates memberViewModel,
     * the repositories passed to initApis, and the receiver that registerModuleReceiver registers.
     * observeProfile is wired before setupPointList creates pointAdapter.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);

        initViewModel();
        // Hands the three repositories built in initViewModel to the view model before any load is
        // requested.
        memberViewModel.initApis(dataSource, repository,helper);

        registerModuleReceiver();
        observeProfile();
        observeLoginState();
        observeAvatarChanges();
        observeAvatarUrl();
        setupSettingsClick();
        setupOrderTypeGrid();
        setupModuleGrid();
        setupPointList();
        bindOrderButton();
        setupAvatarClick();

        // Modules load once here and again whenever a "module_update" broadcast reaches
        // ProfileUpdateReceiver.
        memberViewModel.loadModules();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // The binding is kept in a field because every setup method called from onActivityCreated
        // reads its views.
        binding = DataBindingUtil.inflate(inflater, R.layout.detail_binding_2, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();

        // unregisterModuleReceiver catches and logs the failure when the receiver was never
        // registered, so this is harmless if registration failed.
        unregisterModuleReceiver();

        // The chooser dialog exists only after the avatar has been tapped once; dismissing it here
        // keeps it from outliving the fragment.
        if (photoChooserDialog != null)
        {
            photoChooserDialog.dismiss();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
    {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (requestCode == REQUEST_PERMISSION_CAMERA)
        {
            // Only one permission is requested, so only the first result is checked. An empty
            // result array counts as a denial and shows a toast.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
            {
                showImageChooser();
            }
            else {
                Toast.makeText(getContext(), "請同意使用權限，才可使用此功能", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // This also runs on the first resume, so the profile loads after setup and again each time
        // the user returns to this screen.
        refreshMemberData();
    }

    public final void initViewModel()
    {
        // ViewModelProviders.of(this) scopes the view model to this fragment, while the three
        // repositories below are created anew on each call.
        memberViewModel = ViewModelProviders.of(this).get(MemberViewModel.class);
        dataSource = new AuthRepository(StayFunApplication.getAppContext());
        repository = new PointRepository(getContext());
        helper = new AccountRepositoryImpl(getContext());
        // If this runs again on the same instance, the old receiver is unregistered before it is
        // replaced, so two receivers never listen at once.
        if (profileReceiver != null)
        {
            unregisterModuleReceiver();
        }
        profileReceiver = new ProfileUpdateReceiver();
    }
    public ProfileUpdateReceiver profileReceiver;
    public final void observeProfile()
    {
        // Each profile emission reloads the avatar, name, group and email. It resets point counts
        // to -1, which PointAdapter shows as "Loading", pushes that list to the adapter, and then
        // requests live counts. The card is hidden when the group has no point models.
        memberViewModel.observeProfile(this, new Observer<ProfileInfoEntity>() {

            @Override
            public void onChanged(ProfileInfoEntity member) {
                if (member == null)
                {
                    return;
                }

                ImageLoader.loadWithPlaceholderCrop(binding.coverImage, member.getPhotopath(), app.base.R.drawable.image_crop_place_holder);

                updateNameText(member.getNickname(), member.getUsername());
                binding.subtitleText.setText(member.getGroupName());
                binding.priceText.setText(member.getEmail());

                // Mark every point as still loading until the counts arrive
                if (member.getGroup().getPointModels() != null && member.getGroup().getPointModels().size() > 0)
                {
                    for (int i = 0; i < member.getGroup().getPointModels().size(); i++)
                    {
                        member.getGroup().getPointModels().get(i).setPointcount(-1);
                        member.getGroup().getPointModels().get(i).setMarketingPointAmount(-1);
                    }
                }

                // pointAdapter is created in setupPointList, which runs after this observer is
                // wired, so it may still be null here.
                if (pointAdapter != null)
                {
                    pointAdapter.setPoints(member.getGroup().getPointModels());
                }

                // Counts are requested only when there are points to fill. Their results come back
                // through observePointModels, set up in setupPointList.
                if (member.getGroup().getPointModels() != null && member.getGroup().getPointModels().size() > 0)
                {
                    Logger.logDebug("requestgetPoint");
                    memberViewModel.loadPoints();
                    binding.cardView.setVisibility(View.VISIBLE);
                }
                else {
                    binding.cardView.setVisibility(View.GONE);
                }
            }
        });

        // The name text and the back button both open the profile editor.
        binding.countText.setOnClickListener(profileClickListener);
        binding.backButton.setOnClickListener(profileClickListener);
    }

    public final void observeLoginState()
    {
        memberViewModel.observeLoading(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean isLoading) {
                // A null emission is ignored; true shows the waiting dialog and false dismisses
                // it.
                if (isLoading == null)
                {
                    return;
                }

                if (isLoading)
                {
                    showWaitingDialog();
                }
                else {
                    dismissWaitingDialog();
                }
            }
        });
    }

    public final void refreshMemberData()
    {
        memberViewModel.refreshProfile();
    }

    //region orderType and Module UI    -- Orders
    public final void bindOrderButton()
    {
        // The title text opens the order list through intentForAll.
        binding.titleText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(OrderListActivity.intentForAll(getActivity()));
            }
        });
    }

    public final void setupOrderTypeGrid()
    {
        // Four columns over OrderTypeAdapter's six fixed entries give two rows: four cells, then
        // two.
        LinearLayoutManager orderTypeManager = new GridLayoutManager(getContext(), 4);

        binding.topList.setLayoutManager(orderTypeManager);
        binding.topList.setAdapter(new OrderTypeAdapter());
        // With nested scrolling off, the grid does not scroll on its own inside the page.
        binding.topList.setNestedScrollingEnabled(false);
    }
    //endregion

    //region orderType and Module UI    -- Modules
    public final void setupModuleGrid()
    {
        // The adapter is created here but attached only when the first non-null module list
        // arrives, so the grid stays empty until then. Later lists just replace the adapter's
        // data.
        moduleAdapter = new ModuleAdapter();

        LinearLayoutManager moduleManager = new GridLayoutManager(getContext(), 4);

        binding.bottomList.setLayoutManager(moduleManager);
        binding.bottomList.setNestedScrollingEnabled(false);

        memberViewModel.observeModules(this, new Observer<List<ModuleEntity>>() {

            @Override
            public void onChanged(List<ModuleEntity> moduleArrayList) {
                if (moduleArrayList == null){
                    return;
                }

                moduleAdapter.setModules(moduleArrayList);

                if (binding.bottomList.getAdapter() == null)
                {
                    binding.bottomList.setAdapter(moduleAdapter);
                }
            }
        });
    }
    //endregion

    //region orderType and Module UI    -- Points
    public final void setupPointList()
    {
        // The item width is the screen width minus 10 dp on each side. For example, on a
        // 1080-pixel screen where 20 dp converts to 60 pixels it is 1020, which PointAdapter
        // halves when there is more than one point.
        DisplayMetrics metrics = binding.getRoot().getContext().getResources().getDisplayMetrics();
        int pointItemWidth = calcItemWidth(binding.getRoot().getContext(), metrics.widthPixels, 10);

        pointAdapter = new PointAdapter(pointItemWidth);

        LinearLayoutManager pointManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);

        binding.extraList.setLayoutManager(pointManager);
        binding.extraList.setAdapter(pointAdapter);

        // Receives the loaded point counts requested in observeProfile and replaces the adapter's
        // list, turning "Loading" cells into amounts.
        memberViewModel.observePointModels(this, new Observer<ArrayList<Group.PointModel>>() {
            @Override
            public void onChanged(ArrayList<Group.PointModel> pointModelArrayList) {
                if (pointModelArrayList == null) {
                    return;
                }

                if (pointAdapter != null)
                {
                    pointAdapter.setPoints(pointModelArrayList);
                }
            }
        });
    }
    //endregion

    public final void observeAvatarChanges()
    {
        // Non-empty error messages from the view model are shown through showLoadingDialog. A null
        // or empty value is ignored, so clearing the message shows nothing.
        memberViewModel.observeErrorMessage(this, new Observer<String>() {
            @Override
            public void onChanged(String message) {
                if (message == null || message.isEmpty()) return;
                showLoadingDialog(message, null);
            }
        });
    }

    public MessageDialogProvider tipDialog;
    public final void observeAvatarUrl()
    {
        // Non-empty success messages appear in a tip dialog with a check icon; null or empty
        // values are ignored.
        memberViewModel.observeSuccessMessage(this, new Observer<String>() {
            @Override
            public void onChanged(String success) {
                if (success == null || success.isEmpty()) return;
                showTipDialog(success);
            }
        });
    }

    public final void showTipDialog(String message)
    {
        // Any earlier tip dialog is dismissed first so that repeated messages do not stack.
        BaseDialogHolder previousDialog = this.tipDialog;
        if (previousDialog != null)
        {
            previousDialog.dismissDialog();
        }

        tipDialog = new MessageDialogProvider(requireContext(), R.drawable.ic_dialog_checked, getString(R.string.tip_dialog_notice), message, getString(R.string.button_ok), null);
        tipDialog.showDialog();
    }

    public final void setupAvatarClick()
    {
        binding.coverImage.setOnClickListener(avatarClickListener);
    }

    public final void setupSettingsClick()
    {
        binding.closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // SettingActivity opens only from onAccepted, after the privacy check passes.
                getProgressPopup().checkPrivacy(new PrivacyPresenter.PrivacyListener() {
                    @Override
                    public void onAccepted() {
                        Intent intent = new Intent(getContext(), SettingActivity.class);
                        startActivity(intent);
                    }
                });
            }
        });
    }

    public View.OnClickListener profileClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Intent intent = UpdateMemberProfileActivity.createIntent(getContext());
            startActivity(intent);
        }
    };

    public View.OnClickListener avatarClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // With camera permission the chooser opens at once. Otherwise
            // onRequestPermissionsResult opens it if the user grants the permission.
            if (hasCameraPermission()) {
                showImageChooser();
            } else {
                requestCameraPermission();
            }
        }
    };

    //region Select Avatar/CameraImages(Callback)
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // Any result other than RESULT_OK, such as a cancelled pick, does nothing. Exceptions are
        // printed and not rethrown.
        try {
            if (resultCode == Activity.RESULT_OK) {
                switch (requestCode) {
                    // Last step of the avatar flow: the cropped file at the returned URI's path is
                    // uploaded through the view model.
                    case UCrop.REQUEST_CROP: {
                        if (data != null) {
                            final Uri resultUri = UCrop.getOutput(data);

                            if (resultUri != null) {
                                File imageFile = new File(resultUri.getPath());
                                memberViewModel.uploadAvatar(imageFile);
                            }
                        }
                        break;
                    }
                    // Gallery result from openGallery. The picked content URI goes to a 500 by 500
                    // crop with a 1:1 aspect ratio, whose result comes back as UCrop.REQUEST_CROP.
                    case 45: {
                        if (data != null && data.getData() != null) {
                            ImageLoader.startCrop(getActivity(), data.getData(), 500, 500, 1.0f, 1.0f);
                        }
                        break;
                    }
                    // Camera result from openCamera. The photo was written to cameraImageUri, so
                    // that URI is cropped, with the same 500 by 500, 1:1 settings.
                    case 43: { //Camera
                        ImageLoader.startCrop(getActivity(), cameraImageUri, 500, 500, 1.0f, 1.0f);
                        break;
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    //endregion------------------------------------------------------------------------------------

    // Helper Methods --  -------------------------------------------------------------------------
    public AlertDialog photoChooserDialog;
    public final void showImageChooser()
    {
        try {
            // The dialog is built once and reused on later taps. Item 0 opens the camera and item
            // 1 the gallery, matching the order of the options array.
            if (photoChooserDialog == null) {
                AlertDialog.Builder builder = new AlertDialog.Builder(requireContext());
                builder.setTitle(R.string.tips_upload_avatar);

                String firstOption = getString(R.string.ac_image_picker_option_camera);
                String secondOption = getString(R.string.ac_image_picker_option_gallery);
                String[] avatarPickOptions = new String[]{firstOption, secondOption};

                builder.setItems(avatarPickOptions, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which) {
                            case 0: {
                                openCamera();
                                break;
                            }

                            case 1: {
                                openGallery();
                                break;
                            }
                        }
                    }
                });

                photoChooserDialog = builder.create();
            }
            photoChooserDialog.show();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public final void requestCameraPermission()
    {
        try {
            requestPermissions(new String[]{Manifest.permission.CAMERA}, REQUEST_PERMISSION_CAMERA);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public final void openCamera()
    {
        try {
            // A fresh URI is made for each shot. EXTRA_OUTPUT tells the camera app to write there,
            // and the grant flags let it read and write that URI.
            cameraImageUri = TempFileHelper.createImageUri(getActivity());

            Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, cameraImageUri);
            cameraIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);

            requireActivity().startActivityForResult(cameraIntent, 43);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public final void openGallery()
    {
        try {
            Intent photoPickerIntent = new Intent(Intent.ACTION_GET_CONTENT);
            photoPickerIntent.setType("image/*");
            photoPickerIntent.addCategory(Intent.CATEGORY_OPENABLE);
            requireActivity().startActivityForResult(photoPickerIntent, 45);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public final boolean hasCameraPermission()
    {
        // The result starts as denied. If the check throws, the method returns false and the
        // caller requests the permission.
        int permission = PackageManager.PERMISSION_DENIED;

        try {
            permission = ColorResolver.checkSelfPermission(requireActivity(), Manifest.permission.CAMERA);
        } catch (Exception ex) {
        }

        return permission == PackageManager.PERMISSION_GRANTED;
    }

    public final void updateNameText(String nickname, String username)
    {
        // Shows the nickname first, then the username, then a default string when both are null or
        // empty.
        if (!TextUtils.isEmpty(nickname))
        {
            binding.countText.setText(nickname);
        }
        else if (!TextUtils.isEmpty(username)) {
            binding.countText.setText(username);
        }
        else {
            binding.countText.setText(R.string.text_user_default_nickname);
        }
    }

    /**
     * Reloads modules when a "module_update" broadcast arrives. Other actions, and intents with no
     * action, are ignored.
     */
    public class ProfileUpdateReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction() != null)
            {
                String action = intent.getAction();
                AppSettings settings = new AppSettings();

                if (action.equals("module_update")) {
                    memberViewModel.loadModules();
                }
            }
        }
    }

    /**
     * Failures, such as removing a receiver that was never registered, are logged and swallowed.
     */
    public final void unregisterModuleReceiver()
    {
        try {
            requireContext().unregisterReceiver(profileReceiver);
        } catch (Exception ex) {
            Logger.logDebugWithTag("MemberFragment", "解除註冊廣播失敗: " + ex.getMessage());
        }
    }

    /**
     * Registers the receiver object created in initViewModel, which is the same one
     * unregisterModuleReceiver later removes; failures are only logged.
     */
    public final void registerModuleReceiver()
    {
        try {
            AppSettings settings = new AppSettings();
            IntentFilter moduleFilter = new IntentFilter("module_update");
            requireContext().registerReceiver(profileReceiver, moduleFilter);
        } catch (Exception ex) {
            Logger.logDebugWithTag("MemberFragment", "註冊廣播失敗: " + ex.getMessage());
        }
    }

    /**
     * Subtracts the inset on both sides, converted from dp to pixels; for example, an inset of 10
     * removes 20 dp.
     */
    public final int calcItemWidth(Context context, int screenWidth, int horizontalInset)
    {
        return screenWidth - KeyboardUtils.dpToPx(2 * horizontalInset, context);
    }
}
