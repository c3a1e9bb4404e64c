/*
 * Empty subclass that behaves exactly as WelcomeActivity under its own class name.
 */
package com.jalbelor.tamina.wwe.diva.wrestling.lwp;

public class ProxyOpenApplication extends WelcomeActivity
{

}
