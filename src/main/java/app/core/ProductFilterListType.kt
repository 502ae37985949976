package app.core

import com.google.gson.reflect.TypeToken
import de.talnolor.data.ProductFilter

/** The type of the server's product filter list, as Gson writes and reads product_filter_config.json. */
class ProductFilterListType : TypeToken<List<ProductFilter>>()
