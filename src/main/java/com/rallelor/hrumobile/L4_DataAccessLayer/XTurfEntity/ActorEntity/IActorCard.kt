/*
 * Empty marker interface shared by ActorCard and HorseCard, declaring no members.
 */
package com.rallelor.hrumobile.L4_DataAccessLayer.XTurfEntity.ActorEntity

interface IActorCard
