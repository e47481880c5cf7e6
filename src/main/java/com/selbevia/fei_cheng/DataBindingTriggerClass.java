package com.selbevia.fei_cheng;

/**
 * This class is invoked by the data binding annotation processor to verify the usage of
 * data binding for the module. If you see this as a library project dependency, this generated
 * class allows Data Binding to process a library project and know that it is being used so that it
 * can generate the proper extension of the libraries to export the data binding related classes
 * inside the library project.
 */
public class DataBindingTriggerClass {
  /**
   * This is an empty constructor that is generated for the project that uses data binding.
   * If you see this class in as a stack trace element, that means this project should generate
   * extension of data binding classes to be able to use those libraries in a project.
   */
  public DataBindingTriggerClass() {
  }
}
