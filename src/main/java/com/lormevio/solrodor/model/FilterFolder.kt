/*
 * `IFolder` whose icon is a drawable resource ID, checked by `@DrawableRes` at construction.
 */
package com.lormevio.solrodor.model

import androidx.annotation.DrawableRes
data class FilterFolder(
  override val uniId: UniId,
  override val title: String,
  @param:DrawableRes val iconId: Int,
) : IFolder
