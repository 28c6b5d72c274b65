package se.ixvalor.coop.ui

/**
 * A list item shown as a section header is one that gives its label, a LabelSource.
 */
typealias SectionHeaderItem = LabelSource
