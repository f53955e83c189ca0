package fr.renvebex.mysynchrone.ui.social.adapter

import fr.renvebex.mysynchrone.databinding.SocialGenericItemBinding

/**
 * Holds a row of an unknown item type; nothing is bound to it.
 */
class SocialDefaultViewHolder(binding: SocialGenericItemBinding) : SocialGenericItemViewHolder(binding.root)
