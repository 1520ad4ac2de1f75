/* The forms engine's web-form script (copied to <external storage>/<app>/forms/js at log-on).
   Plainest form: the form's own HTML controls work as they are; this adds nothing to them. */
window.enketo = window.enketo || {};
