package app.http

/**
 * Field name and field value to be posted in the request body.
 * @see org.apache.http.NameValuePair
 */
class FormField(private val fieldName: String, private val fieldValue: String) : NameValuePair2 {

  /**
   * Name and value are stored raw; they are encoded only when a form entity or form string is
   * built.
   */
  @Override
  override fun getName(): String {
    return fieldName
  }

  @Override
  override fun getValue(): String {
    return fieldValue
  }

}
