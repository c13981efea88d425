/*
 * Shows one product's details and lets the user add it to the wishlist or the cart. onCreate reads
 * a ProductData from the intent and fills the screen at once through initFields and setupViews. It
 * then asks ProductsViewModel for the server copy and, on success, runs setupViews again. Simple
 * products go to the cart straight from the screen. Other types go through a bottom sheet, where
 * the user picks one variation per attribute and findCombination turns the picks into a
 * combination id. The qty field is shared by the main screen and the sheet, and AppData supplies
 * the user, cart, wishlist and currency read throughout.
 */
package com.zalderel.android_rawal.ui.activities

import android.app.ProgressDialog
import android.content.Intent
import android.graphics.Paint
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RatingBar
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.zalderel.android_rawal.R
import com.zalderel.android_rawal.callbacks.VariationClickListener2
import com.zalderel.android_rawal.constants.AppData
import com.zalderel.android_rawal.models.product.ProductCombinations
import com.zalderel.android_rawal.models.product.ProductData
import com.zalderel.android_rawal.models.product.ProductVariations
import com.zalderel.android_rawal.network.responses.AddToCartResponse
import com.zalderel.android_rawal.network.responses.CartResponse
import com.zalderel.android_rawal.network.responses.ProductDetailResponse
import com.zalderel.android_rawal.network.responses.WishlistActionResponse
import com.zalderel.android_rawal.ui.adapters.DetailSliderAdapter
import com.zalderel.android_rawal.ui.adapters.FiltersRvAdapter2
import com.zalderel.android_rawal.ui.adapters.ReviewAdapter
import com.zalderel.android_rawal.ui.fragments.ProductFragment
import com.zalderel.android_rawal.utils.GlideImageLoadingService
import com.zalderel.android_rawal.viewmodels.CartViewModel
import com.zalderel.android_rawal.viewmodels.ProductsViewModel

import java.io.Serializable

import ss.com.bannerslider.Slider

class ProductDetailActivity : AppCompatActivity() {
    /**
     * Assigned in onCreate and then read with !! in onResume, setupViews and both cart-refresh
     * callbacks, so it must not be read before onCreate runs.
     */
    var cart_badge: TextView? = null
    /**
     * Starts at 1 and is changed by the plus and minus buttons on the screen and in the sheet.
     * Both minus handlers stop at 1; there is no upper bound.
     */
    private var qty = 1
    private var reviewAdapter: ReviewAdapter? = null
    private var viewModel: ProductsViewModel? = null
    private var cartViewModel: CartViewModel? = null
    /**
     * Holds the intent copy first and the server copy after a successful detail response. Every
     * read uses !!.
     */
    private var product: ProductData? = null
    /**
     * Written only by findCombination, which clears it before each search.
     */
    private var selectedCombination: ProductCombinations? = null
    /**
     * Refreshes the badge from AppData.cartItems each time the screen comes back, for example
     * after CartActivity was opened from cartBtn. A null list shows "0".
     */
    override fun onResume() {
        super.onResume()
        cart_badge!!.text =
            if (AppData.cartItems != null) AppData.cartItems.size.toString() else "0"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_product_detail)
        cart_badge = findViewById(R.id.cart_badge)
        // The extra must be present. Without it product is null, and the first !! in initFields
        // throws.
        product = intent.getSerializableExtra("product_details") as ProductData?
        initFields()
        // Fills the screen from the intent copy so the views show data while the detail request is
        // still running.
        setupViews()
        val cardSheetVisibility = findViewById<TextView>(R.id.linearLayoutProductVisibility)
        cardSheetVisibility.setOnClickListener { showBottomSheetDialog() }
        // Assigned after setupViews has already run. The wishlist handler reads viewModel only
        // when clicked, which happens later.
        viewModel = ProductsViewModel()
        //find product details from api
        viewModel!!.getProductDetails(product!!.productId).observe(
            this
        ) { response: ProductDetailResponse ->
            if (response.status == "Success") {
                // The product is replaced before the adapter is rebuilt from its reviews, so the
                // new adapter and the second setupViews both use the server copy. Calling
                // setupViews again replaces each click listener that was set the first time.
                product = response.data
                reviewAdapter = ReviewAdapter(this, product!!.reviews)
                setupViews()
            } else {
                // On failure the screen keeps showing the intent copy.
                Toast.makeText(this@ProductDetailActivity, response.message, Toast.LENGTH_SHORT)
                    .show()
            }
        }
    }

    private fun initFields() {
        val saleText = findViewById<TextView>(R.id.saleText)
       // Uses the same rule as setProductPrice: the badge appears only for a positive discount
       // price, and a null or 0 discount hides it.
       saleText.visibility = if (product!!.productDiscountPrice != null && product!!.productDiscountPrice > 0) View.VISIBLE else View.GONE
        val featuredText = findViewById<TextView>(R.id.featuredText)
        val newText = findViewById<TextView>(R.id.newText)
        featuredText.visibility = if (product!!.isFeatured == 1) View.VISIBLE else View.GONE
        // Always hidden, whatever the product data.
        newText.visibility = View.GONE
        // The adapter is built from the intent product's reviews, and again from the server copy's
        // when it arrives; setupViews attaches the current one.
        reviewAdapter = ReviewAdapter(this, product!!.reviews)
        cartViewModel = CartViewModel()
        // Registers the Glide image loader with the slider library. This runs before setupViews
        // gives the slider its adapter.
        Slider.init(GlideImageLoadingService(this))
        // Puts a ProductFragment titled with just_for_you into productsFrame once per onCreate.
        // The second setupViews does not touch it.
        supportFragmentManager.beginTransaction()
            .replace(R.id.productsFrame, ProductFragment.newInstance(getString(R.string.just_for_you))).commit()
    }

    /**
     * Writes every product field into the views and binds the click handlers. It is safe to call
     * twice because each call overwrites texts, visibility and listeners.
     */
    private fun setupViews() {
        cart_badge!!.text =
            if (AppData.cartItems != null) AppData.cartItems.size.toString() else "0"
        val slider = findViewById<Slider>(R.id.slider)
        slider.setAdapter(DetailSliderAdapter(product!!.productGallaryDetail))
        val txtName = findViewById<TextView>(R.id.txtName)
        // Title and description both come from the first detail entry, so detail must not be
        // empty.
        txtName.text = product!!.detail[0].title
        setProductPrice()
        val oldPriceTv = findViewById<TextView>(R.id.oldPriceTextView)
        // ORs the flag into the existing flags, so running this a second time leaves the
        // strike-through as it is.
        oldPriceTv.paintFlags = oldPriceTv.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        val category = StringBuilder()
        // For each category, in list order, appends the parent name, ", " and the name from the
        // category's first detail entry.
        for (productCategory in product!!.category) {
            category.append(productCategory.categoryDetail.parentName).append(", ")
                .append(productCategory.categoryDetail.detail[0].name)
        }
        val categoryText = findViewById<TextView>(R.id.categoryText)
        categoryText.text = category
        val idText = findViewById<TextView>(R.id.idText)
        idText.text = product!!.productId.toString()
        val tags = findViewById<TextView>(R.id.tagsText)
        tags.text = product!!.seoMetaTag
        val des = findViewById<TextView>(R.id.descriptionText)
        des.text = product!!.detail[0].desc
        val iv_toggle = findViewById<ImageView>(R.id.iv_toggle)
        // The heart starts activated when the product id is found in AppData.wishlistProducts.
        iv_toggle.isActivated = checkForWishlist(product!!.productId)

        //set reviews
        if (product!!.productRating != null) {
            // Shown only when productRating is non-null. A rating of 4 with 2 reviews gives a bar
            // at 4.0 and the text "4.0 (2 " followed by the reviews string and ")".
            val averageRatingBar = findViewById<RatingBar>(R.id.averageRatingBar)
            averageRatingBar.rating = product!!.productRating.toFloat()
            findViewById<TextView>(R.id.averageRatingText).text =
                product!!.productRating
                    .toFloat().toString() + " (" + product!!.reviews.size + " " + getString(R.string.reviews) + ")"
        }
        val cartBtn = findViewById<ImageView>(R.id.cartBtn)
        // Opens the cart only for a logged-in AppData.user; otherwise it shows the login_first
        // toast.
        cartBtn.setOnClickListener {
            if (AppData.user != null) startActivity(
                Intent(
                    this@ProductDetailActivity,
                    CartActivity::class.java
                )
            ) else Toast.makeText(
                this@ProductDetailActivity,
                getString(R.string.login_first),
                Toast.LENGTH_SHORT
            ).show()
        }
        // Toggles the wishlist entry on the server. The toggle's state is not flipped locally; it
        // is recomputed from the list the server returns.
        iv_toggle.setOnClickListener {
            if (AppData.user != null) {
                //progress bar
                val progressDialog = ProgressDialog(this@ProductDetailActivity)
                progressDialog.setTitle(getString(R.string.loading))
                progressDialog.setMessage(getString(R.string.please_wait))
                // The dialog cannot be cancelled by the user, so both response branches dismiss
                // it.
                progressDialog.setCancelable(false)
                progressDialog.show()
                viewModel!!.likeProduct(product!!.productId.toString())
                    .observe(this@ProductDetailActivity) { response: WishlistActionResponse ->
                        if (response.status == "Success") {
                            // Replaces the whole cached wishlist with the response data before
                            // checkForWishlist reads it again.
                            AppData.wishlistProducts = response.data
                            Toast.makeText(
                                this@ProductDetailActivity,
                                response.message,
                                Toast.LENGTH_SHORT
                            ).show()
                            iv_toggle.isActivated = checkForWishlist(product!!.productId)
                            progressDialog.dismiss()
                        } else {
                            Toast.makeText(
                                this@ProductDetailActivity,
                                response.message,
                                Toast.LENGTH_SHORT
                            ).show()
                            progressDialog.dismiss()
                        }
                    }
            } else Toast.makeText(
                this@ProductDetailActivity,
                getString(R.string.login_first),
                Toast.LENGTH_SHORT
            ).show()
        }
        val plusBtn = findViewById<ImageView>(R.id.plusBtn)
        plusBtn.setOnClickListener(View.OnClickListener {
            // Updates the count text and the price together, so the shown total always matches
            // qty.
            qty++
            val quantityText = findViewById<TextView>(R.id.quantityText)
            quantityText.text = qty.toString()
            setProductPrice()
        })
        val minusBtn = findViewById<ImageView>(R.id.minusBtn)
        minusBtn.setOnClickListener(View.OnClickListener {
            // Keeps qty at 1 or more; a tap at 1 does nothing.
            if (qty > 1) {
                qty--
                val quantityText = findViewById<TextView>(R.id.quantityText)
                quantityText.text = qty.toString()
                setProductPrice()
            }
        })
        val backBtn = findViewById<ImageView>(R.id.backBtn)
        backBtn.setOnClickListener { close() }
        // Any type other than "simple" shows the text that opens the bottom sheet and hides the
        // quantity row. In that case quantity is chosen inside the sheet.
        if (product!!.productType != "simple") {
            val variableLayout = findViewById<TextView>(R.id.linearLayoutProductVisibility)
            variableLayout.visibility = View.VISIBLE
            val simpleLayout = findViewById<LinearLayout>(R.id.linearLayoutQuantity)
            simpleLayout.visibility = View.GONE
        } else {
            val variableLayout = findViewById<TextView>(R.id.linearLayoutProductVisibility)
            variableLayout.visibility = View.GONE
            val simpleLayout = findViewById<LinearLayout>(R.id.linearLayoutQuantity)
            simpleLayout.visibility = View.VISIBLE
        }
        val ratingRv = findViewById<RecyclerView>(R.id.ratingRv)
        // Attaches whichever ReviewAdapter is current: the intent copy's on the first call, the
        // server copy's on the second.
        ratingRv.adapter = reviewAdapter
        ratingRv.layoutManager = LinearLayoutManager(this)
        val addToCartLayout = findViewById<LinearLayout>(R.id.addToCartLayout)
        // The add-to-cart area itself decides between a direct add and the sheet.
        addToCartLayout.setOnClickListener { addToCart() }
        val viewAllReviews = findViewById<TextView>(R.id.viewAllReviews)
        viewAllReviews.setOnClickListener { seeAllReviews() }
    }

    /**
     * Writes line totals, not unit prices. With qty 3, price 10.0, discount 8.5 and currency code
     * "$", the new price reads "$25.50" and the struck-through old price reads "$30.00". The
     * decimal separator follows the default locale of String.format.
     */
    private fun setProductPrice() {
        if (product!!.productDiscountPrice != null && product!!.productDiscountPrice > 0) {
            val newPriceView = findViewById<TextView>(R.id.newPriceTextView)
            newPriceView.text = String.format(
                AppData.selectedCurrency.code + "%.2f",
                qty * product!!.productDiscountPrice
            )
            val oldPriceTv = findViewById<TextView>(R.id.oldPriceTextView)
            oldPriceTv.text =
                String.format(AppData.selectedCurrency.code + "%.2f", qty * product!!.productPrice)
            oldPriceTv.visibility = View.VISIBLE
        } else {
            val newPriceView = findViewById<TextView>(R.id.newPriceTextView)
            newPriceView.text = String.format(
                AppData.selectedCurrency.code + "%.2f", qty * product!!.productPrice
            )
            val oldPriceTv = findViewById<TextView>(R.id.oldPriceTextView)
            oldPriceTv.visibility = View.GONE
        }
    }

    /**
     * Back goes through close, so the caller always receives the refresh result.
     */
    override fun onBackPressed() {
        close()
    }

    /**
     * Needs a logged-in user. Simple products are added with an empty combination id. Every other
     * type opens the variation sheet instead.
     */
    private fun addToCart() {
        if (AppData.user != null) {
            if (product!!.productType == "simple") {
                //progress bar
                val progressDialog = ProgressDialog(this@ProductDetailActivity)
                progressDialog.setTitle(getString(R.string.loading))
                progressDialog.setMessage(getString(R.string.loading))
                progressDialog.setCancelable(false)
                progressDialog.show()
                // Sends the current qty. For a simple product the combination argument is an empty
                // string.
                cartViewModel!!.addToCart(product!!.productId, qty, "").observe(
                    this@ProductDetailActivity
                ) { response: AddToCartResponse ->
                    if (response.status == "Success") {
                        progressDialog.dismiss()
                        Toast.makeText(this@ProductDetailActivity, response.message, Toast.LENGTH_SHORT)
                            .show()
                        // After a successful add, reloads the cart so that AppData.cartItems and
                        // the badge show the new count. A failed reload leaves both unchanged.
                        cartViewModel!!.cartProducts.observe(
                            this@ProductDetailActivity
                        ) { cartResponse: CartResponse ->
                            if (cartResponse.status == "Success") {
                                AppData.cartItems = cartResponse.data
                                cart_badge!!.text =
                                    if (AppData.cartItems != null) AppData.cartItems.size.toString() else "0"
                            }
                        }
                    } else {
                        progressDialog.dismiss()
                        Toast.makeText(this@ProductDetailActivity, response.message, Toast.LENGTH_SHORT)
                            .show()
                    }
                }
            } else showBottomSheetDialog()
        } else Toast.makeText(this, getString(R.string.login_first), Toast.LENGTH_SHORT).show()
    }

    /**
     * Scans the cached wishlist in order and returns true on the first entry with a matching
     * productId. A null list, or entries with a null productId, count as no match.
     */
    private fun checkForWishlist(pId: Int): Boolean {
        if (AppData.wishlistProducts != null) for (data in AppData.wishlistProducts) {
            if (data.productId != null && data.productId == pId) return true
        }
        return false
    }

    private fun showBottomSheetDialog() {
        // Starts with the first variation of each attribute, so every attribute needs at least one
        // variation. Index i in this list belongs to attribute i.
        val selectedVariations: MutableList<ProductVariations> = ArrayList()
        for (productAttribute in product!!.attribute) {
            selectedVariations.add(productAttribute.variations[0])
        }
        val bottomSheetDialog =
            BottomSheetDialog(this@ProductDetailActivity, R.style.BottomSheetDialog)
        bottomSheetDialog.setContentView(R.layout.bottom_sheet)
        val imageViewClose = bottomSheetDialog.findViewById<ImageView>(R.id.imageViewClose)
        val imageView = bottomSheetDialog.findViewById<ImageView>(R.id.imageView)
        val txtname = bottomSheetDialog.findViewById<TextView>(R.id.txtname)
        val txtcontinue = bottomSheetDialog.findViewById<TextView>(R.id.txtcontinue)
        val category = bottomSheetDialog.findViewById<TextView>(R.id.categoryText)
        val newPriceTv = bottomSheetDialog.findViewById<TextView>(R.id.newPriceBS)
        val oldPriceTv = bottomSheetDialog.findViewById<TextView>(R.id.oldPriceBS)
        val selectionValue = bottomSheetDialog.findViewById<TextView>(R.id.selectionValue)
        val qtyText = bottomSheetDialog.findViewById<TextView>(R.id.qtyText)
        val minusBtn = bottomSheetDialog.findViewById<ImageView>(R.id.minusBtn)
        val plusBtn = bottomSheetDialog.findViewById<ImageView>(R.id.plusBtn)
        // The sheet shows the main gallery image by appending its name to the medium-size gallery
        // path, with image_large as the placeholder.
        Glide.with(imageView!!)
            .load("https://shop.example/gallary/medium" + product!!.productGallary.gallaryName)
            .placeholder(R.mipmap.image_large).into(imageView)
        txtname!!.text = product!!.detail[0].title
        // Uses the shared qty, so the sheet opens with the total for the quantity already chosen.
        setVariableProductPrice(newPriceTv, oldPriceTv)
        oldPriceTv!!.paintFlags = oldPriceTv.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        val categories = StringBuilder()
        for (productCategory in product!!.category) {
            categories.append(productCategory.categoryDetail.parentName).append(", ")
                .append(productCategory.categoryDetail.detail[0].name)
        }
        category!!.text = categories
        // The sheet stays open after a request; only imageViewClose dismisses it.
        txtcontinue!!.setOnClickListener {
            if (AppData.user != null) {
                // selectedCombination must be set before the request is built, because its id is
                // read with !! further down. It stays null when no combination has the picks.
                findCombination(selectedVariations)
                // For example, if no combination contains both selected variation ids, the toast
                // is shown and no request is sent.
                if (selectedCombination == null) {
                    Toast.makeText(this, getString(R.string.option_unavailable), Toast.LENGTH_SHORT).show()
                    return@setOnClickListener
                }
                //progress bar
                val progressDialog = ProgressDialog(this@ProductDetailActivity)
                progressDialog.setTitle(getString(R.string.loading))
                progressDialog.setMessage(getString(R.string.please_wait))
                progressDialog.setCancelable(false)
                progressDialog.show()
                // Sends the matched combination's id as a string, unlike the empty string used for
                // simple products.
                cartViewModel!!.addToCart(
                    product!!.productId,
                    qty,
                    selectedCombination!!.productCombinationId.toString()
                ).observe(this@ProductDetailActivity) { response: AddToCartResponse ->
                    if (response.status == "Success") {
                        progressDialog.dismiss()
                        Toast.makeText(this@ProductDetailActivity, response.message, Toast.LENGTH_SHORT)
                            .show()
                        cartViewModel!!.cartProducts.observe(
                            this@ProductDetailActivity
                        ) { cartResponse: CartResponse ->
                            if (cartResponse.status == "Success") {
                                AppData.cartItems = cartResponse.data
                                cart_badge!!.text =
                                    if (AppData.cartItems != null) AppData.cartItems.size.toString() else "0"
                            }
                        }
                    } else {
                        progressDialog.dismiss()
                        Toast.makeText(this@ProductDetailActivity, response.message, Toast.LENGTH_SHORT)
                            .show()
                    }
                }
            } else Toast.makeText(this, getString(R.string.login_first), Toast.LENGTH_SHORT).show()
        }

        val filtersRvAdapter =
            FiltersRvAdapter2(this@ProductDetailActivity, object : VariationClickListener2 {
                // The position is taken as the attribute index and replaces that slot in
                // selectedVariations. The label then lists the first detail name of every current
                // pick.
                override fun onVariationClicked(variation: ProductVariations?, position: Int) {
                    selectedVariations[position] = variation!!
                    //set selection text
                    var selectionText = ""
                    for (v in selectedVariations) {
                        // Two picks named Red and Large give "Red, Large, ", with the trailing
                        // separator kept.
                        selectionText = selectionText + v.productVariation.detail[0].name + ", "
                    }
                    selectionValue!!.text = selectionText
                }
            })
        // Changes the shared qty and the sheet's price only. The main screen's quantity text is
        // not refreshed here.
        plusBtn!!.setOnClickListener {
            qty++
            qtyText!!.text = "$qty"
            setVariableProductPrice(newPriceTv, oldPriceTv)
        }
        minusBtn!!.setOnClickListener {
            if (qty > 1) {
                qty--
                qtyText!!.text = "$qty"
                setVariableProductPrice(newPriceTv, oldPriceTv)
            }
        }
        // The attributes are given in the same order used to seed selectedVariations, which keeps
        // the click positions aligned with the list slots.
        filtersRvAdapter.setFilters(product!!.attribute)
        val filtersRv = bottomSheetDialog.findViewById<RecyclerView>(R.id.filtersRv)
        filtersRv!!.adapter = filtersRvAdapter
        filtersRv.layoutManager = LinearLayoutManager(this)
        imageViewClose!!.setOnClickListener { bottomSheetDialog.dismiss() }
        bottomSheetDialog.show()
    }

    /**
     * Works like setProductPrice but on the sheet's views, with the currency code added in front
     * of the formatted number. The discount branch does not change the old price's visibility.
     */
    private fun setVariableProductPrice(newPriceTv: TextView?, oldPriceTv: TextView?) {
        if (product!!.productDiscountPrice != null && product!!.productDiscountPrice > 0) {
            newPriceTv!!.text = AppData.selectedCurrency.code + String.format("%.2f", qty * product!!.productDiscountPrice)
            oldPriceTv!!.text = AppData.selectedCurrency.code + String.format("%.2f", qty * product!!.productPrice)
        } else {
            newPriceTv!!.text = AppData.selectedCurrency.code + String.format("%.2f", qty * product!!.productPrice)
            oldPriceTv!!.visibility = View.GONE
        }
    }

    // Picks the combination whose variation ids cover all selected variations
    private fun findCombination(selectedVariations: List<ProductVariations>) {
        // Cleared first, so a search without a match leaves null behind instead of an earlier
        // result.
        selectedCombination = null
        for (combinations in product!!.productCombination) {
            // Counts, for one combination, how many of its variation ids equal a selected
            // variation's id.
            var matchedCount = 0

            for (v in selectedVariations) {
                for (c in combinations.combination) {
                    if (c.variationId == v.productVariation.id) {
                        matchedCount++
                    }
                }

                // With picks of ids 5 and 9, the combination [5, 9] reaches 2 after the second
                // pick and matches, while [5, 7] stops at 1. Later matches overwrite earlier ones,
                // so the last matching combination wins. An empty selection never enters the loop,
                // so the result stays null.
                if (matchedCount == selectedVariations.size){
                    selectedCombination = combinations
                }
            }
        }
    }

    /**
     * Always returns RESULT_OK with isWishlistRefresh set to true, whether or not the wishlist
     * changed.
     */
    private fun close() {
        val intent = Intent()
        intent.putExtra("isWishlistRefresh", true)
        setResult(RESULT_OK, intent)
        finish()
    }

    private fun seeAllReviews() {
        val intent = Intent(this, RatingReviewActivity::class.java)
        intent.putExtra("product_id", product!!.productId)
        // The cast throws ClassCastException if the reviews list object is not Serializable at
        // runtime.
        intent.putExtra("product_reviews", product!!.reviews as Serializable)
        intent.putExtra("average_rating", product!!.productRating)
        startActivity(intent)
    }
}
