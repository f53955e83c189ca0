/*
 * Interface with no members, implemented by the repository singleton objects.
 */
package fr.renvebex.mysynchrone.model.repository

interface Repository
