/*
 * Marks a folder kind that adds nothing beyond IFolder's id and title.
 */
package com.lormevio.solrodor.model

interface ISmartFolder : IFolder
