/*
 * Empty package-private class declaring no fields, methods or constructors.
 */
package com.jalbelor.tamina.wwe.diva.wrestling.lwp;

class ReservedPlaceholder
{

}
