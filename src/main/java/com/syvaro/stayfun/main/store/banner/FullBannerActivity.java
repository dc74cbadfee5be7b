/*
 * Shows a product's banner images full screen in a swipeable pager, with a counter and a
 * description that follow the selected page. onCreate reads the "product" parcelable and
 * "position" extra, then sets up the view model, the pager and the observers in that order. Menu
 * actions ask FavoriteViewModel to add or cancel a favorite. Its LiveData results return through
 * observers that update DBManager, broadcast the change and rebuild the menu. Errors from the view
 * model open a dialog whose confirm button leaves the screen.
 */
package com.syvaro.stayfun.main.store.banner;

import android.content.Context;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.dialog.DialogCallback;
import app.util.BroadcastSender;
import image.ImageLoader;

import com.syvaro.stayfun.option.base.BaseActivity;
import com.syvaro.stayfun.option.data.Banner;
import com.syvaro.stayfun.option.data.DBManager;
import com.syvaro.stayfun.option.data.Product;
import com.syvaro.stayfun.option.data.Store;
import com.syvaro.stayfun.option.data.Ticket;
import com.syvaro.stayfun_dev.viewmodel.favorite.FavoriteViewModel;

import it.sephiroth.android.library.imagezoom.ImageViewTouch;

import java.util.ArrayList;
import java.util.Objects;

public class FullBannerActivity extends BaseActivity {

  public ViewPager viewPager;
  public TextView descriptionView;
  public TextView counterView;
  public Toolbar toolbar;
  public Menu menu;
  public Product product;
  public Ticket ticket;
  public Store store;
  public int position;
  /**
   * Replaced in onCreate by the product's own banner list, which the counter and description index
   * by pager position.
   */
  public ArrayList<Banner> banners = new ArrayList<>();
  public FavoriteViewModel favoriteViewModel;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_full_banner);
    Bundle bundle = getIntent().getExtras();
    viewPager = findViewById(R.id.viewPager);
    // Fails fast with a NullPointerException when the activity is started without extras, before
    // the "product" lookup would.
    Objects.requireNonNull(bundle);
    product = bundle.getParcelable("product");
    // Falls back to the first banner when no position is passed; setUpBanners indexes banners with
    // this value, so it must be below banners.size().
    position = getIntent().getIntExtra("position", 0);
    descriptionView = findViewById(R.id.description_text);
    counterView = findViewById(R.id.counter_textview);
    toolbar = findViewById(R.id.toolbar);
    banners = product.getBanner();
    setSupportActionBar(toolbar);
    // initViewModel has to run before setUpObservers, since every observe call registers on
    // favoriteViewModel and would hit a null field otherwise.
    initViewModel();
    setUpBanners();
    setUpObservers();
  }

  /**
   * Registers all five observers with this activity as lifecycle owner, so callbacks arrive only
   * while it is active.
   */
  public final void setUpObservers() {
    observeAlerts();
    observeTicketAddFavorite();
    observeStoreAddFavorite();
    observeTicketRemoveFavorite();
    observeStoreRemoveFavorite();
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    this.menu = menu;
    // Clearing first lets this method be called again after a favorite change without inflating
    // duplicate items.
    menu.clear();
    getMenuInflater().inflate(R.menu.menu_store_detail, menu);
    if (product.isFavorite()) {
      menu.setGroupVisible(R.id.isNotFavorite, true);
      menu.setGroupVisible(R.id.isFavorite, false);
    } else {
      menu.setGroupVisible(R.id.isNotFavorite, false);
      menu.setGroupVisible(R.id.isFavorite, true);
    }
    return super.onCreateOptionsMenu(menu);
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Lets the view model drop its repository work once the screen is gone.
    favoriteViewModel.release();
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    // Handle item selection
    switch (item.getItemId()) {
      case R.id.action_cancel_favorite:
        cancelFavorite();
        break;
      case R.id.action_purchase:
        purchaseProduct();
        break;
      case android.R.id.home:
        onBackPressed();
        break;
      default:
        break;
    }
    // The superclass result is returned even for handled items, so base handling still runs.
    return super.onOptionsItemSelected(item);
  }

  private void removeStoreFavorite(Store store) {
    DBManager.getInstance().removeFromFavorite(store);
    // Stores use the flag 0 and tickets use 1, the same pairing that purchaseProduct passes to the
    // view model.
    BroadcastSender.sendFavoriteUpdate(mContext, store.getStoreId(), 0);
    // Rebuilds the menu in place using the reference saved by the first onCreateOptionsMenu call.
    onCreateOptionsMenu(menu);
  }

  private void removeTicketFavorite(Ticket ticket) {
    DBManager.getInstance().removeFromFavorite(ticket);
    BroadcastSender.sendFavoriteUpdate(mContext, ticket.getTicketId(), 1);
    onCreateOptionsMenu(menu);
  }

  private void addStoreFavorite(Store store) {
    DBManager.getInstance().addToFavorite(store);
    BroadcastSender.sendFavoriteUpdate(mContext, store.getStoreId(), 0);
    onCreateOptionsMenu(menu);
  }

  private void addTicketFavorite(Ticket ticket) {
    DBManager.getInstance().addToFavorite(ticket);
    BroadcastSender.sendFavoriteUpdate(mContext, ticket.getTicketId(), 1);
    onCreateOptionsMenu(menu);
  }

  @Override
  public void initToolBar(int resId) {
    // Resolves the string resource and hands off to the String overload below.
    initToolBar(getString(resId));
  }

  public final void purchaseProduct() {
    // Ticket is checked before Store; a product that is neither is ignored.
    if (product instanceof Ticket) {
      ticket = (Ticket) product;
      favoriteViewModel.addTicketFavorite(ticket.getStoreId(), ticket.getTicketId(), 1, ticket);
    } else if (product instanceof Store) {
      store = (Store) product;
      favoriteViewModel.addStoreFavorite(store.getStoreId(), "", 0, store);
    }
  }

  public final void initViewModel() {
    favoriteViewModel = ViewModelProviders.of(this).get(FavoriteViewModel.class);
    favoriteViewModel.initRepository(this);
  }

  public final void setUpBanners() {
    BannerPagerAdapter bannerPagerAdapter = new BannerPagerAdapter(FullBannerActivity.this, product);
    viewPager.setAdapter(bannerPagerAdapter);
    descriptionView.setMovementMethod(new ScrollingMovementMethod());
    // Description and counter are filled here for the start page because setCurrentItem does not
    // reliably fire onPageSelected for the initial item.
    descriptionView.setText(banners.get(position).getImageDescript());
    viewPager.setCurrentItem(position);
    // The counter shows the banner's own sequence plus one over the list size, e.g. sequence 2
    // among 5 banners shows "3/5".
    counterView.setText(String.format("%s/%s", banners.get(position).getSequence() + 1, banners.size()));
    viewPager.addOnPageChangeListener(new PageChangeListener());
    String title = "";
    // Tickets use their ticket name; any other product uses the store name from Product.
    if (product instanceof Ticket) {
      title = ((Ticket) product).getTicketName();
    } else {
      title = product.getStoreName();
    }
    initToolBar(title);
  }

  public final void cancelFavorite() {
    if (product instanceof Ticket) {
      Ticket selectedTicket = (Ticket) product;
      favoriteViewModel.cancelTicketFavorite(selectedTicket.getStoreId(), "", selectedTicket);
    } else if (product instanceof Store) {
      Store selectedStore = (Store) product;
      favoriteViewModel.cancelStoreFavorite(selectedStore.getStoreId(), "", selectedStore);
    }
  }

  public final void observeAlerts() {
    favoriteViewModel.observeError(this, new Observer<String>() {
      @Override
      public void onChanged(String message) {
        // Null or empty messages are ignored, so clearing the error value never opens a dialog.
        if (message != null && !message.isEmpty()) {
          showAlertDialog(message, new DialogCallback() {
            @Override
            public void onConfirm() {
              // Confirming the error closes the screen rather than retrying.
              onBackPressed();
            }

            @Override
            public void onDismiss() {
            }
          });
        }
      }
    });
  }

  public final void observeStoreRemoveFavorite() {
    favoriteViewModel.observeCancelledStore(this, store -> removeStoreFavorite(store));
  }

  public final void observeTicketRemoveFavorite() {
    favoriteViewModel.observeCancelledTicket(this, ticket -> removeTicketFavorite(ticket));
  }

  public final void observeStoreAddFavorite() {
    favoriteViewModel.observeFavoriteStore(this, store -> addStoreFavorite(store));
  }

  public final void observeTicketAddFavorite() {
    favoriteViewModel.observeFavoriteTicket(this, ticket -> addTicketFavorite(ticket));
  }


  @Override
  public void initToolBar(String title) {
    // Looks up the toolbar again and reinstalls it, so this override works whether or not onCreate
    // has already set it.
    toolbar = findViewById(R.id.toolbar);
    setSupportActionBar(toolbar);
    ActionBar supportActionBar = getSupportActionBar();
    if (supportActionBar != null) {
      // The action bar's own title is hidden, and the text goes into the custom textview_title
      // view in the toolbar layout instead.
      supportActionBar.setDisplayShowTitleEnabled(false);
      supportActionBar.setDisplayHomeAsUpEnabled(true);
      supportActionBar.setHomeButtonEnabled(true);
      setTitle(title);
      mToolbarTitleText = findViewById(R.id.textview_title);
      mToolbarTitleText.setTextColor(mContext.getResources().getColor(R.color.toolbar_title_color));
      mToolbarTitleText.setText(title);
    }
  }

  public class PageChangeListener implements ViewPager.OnPageChangeListener {

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
      // The parameter is the newly selected pager index and shadows the outer position field, so
      // the start position is not changed.
      counterView.setText(String.format("%s/%s", banners.get(position).getSequence() + 1, banners.size()));
      descriptionView.setText(banners.get(position).getImageDescript());
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
  }

  /**
   * Builds one zoomable page per banner, reading the product's banner list on every call instead
   * of keeping a copy.
   */
  public class BannerPagerAdapter extends PagerAdapter {

    public Context context;
    public Product product;

    public BannerPagerAdapter(Context context, Product product) {

      this.context = context;
      this.product = product;
    }

    @Override
    public int getCount() {

      return product.getBanner().size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
      // Each page is keyed by its own root view, because instantiateItem returns the inflated view
      // itself.
      return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

      //set the layout for full screen
      LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
      // The view is inflated without attaching so that the layout params come from the container,
      // then added to the pager by hand.
      View itemView = inflater.inflate(R.layout.item_full_banner, container, false);
      ImageViewTouch imageView = itemView.findViewById(R.id.imageView);

      //set the image
      String imageUrl = product.getBanner().get(position).getImageUrl();
      // ImageLoader fills the image from the banner URL, so the page can show before the image
      // arrives.
      ImageLoader.loadUrl(imageView, imageUrl);

      //add the view to viewPager
      container.addView(itemView);
      return itemView;
    }


    /**
     * The cast means the root of item_full_banner must be a RelativeLayout, otherwise removing a
     * page throws ClassCastException.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
      //remove the View
      container.removeView((RelativeLayout) object);

    }
  }
}
