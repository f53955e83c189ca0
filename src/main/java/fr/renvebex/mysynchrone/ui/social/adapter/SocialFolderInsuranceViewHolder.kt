/*
 * Wraps the binding of an insurance row and exposes only its nested RecyclerView, which the
 * adapter sets up for each item.
 */
package fr.renvebex.mysynchrone.ui.social.adapter

import fr.renvebex.mysynchrone.databinding.SocialFolderInsuranceItemBinding

/**
 * Holds the view of an insurance (harassment) row: the list that receives the item's contacts.
 */
class SocialFolderInsuranceViewHolder(binding: SocialFolderInsuranceItemBinding) : SocialGenericItemViewHolder(binding.root) {
    val recyclerView = binding.insuranceRecyclerview
}
