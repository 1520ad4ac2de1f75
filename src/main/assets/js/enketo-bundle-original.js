/* The unmodified counterpart of enketo-bundle.js, kept beside it. Plainest form: nothing to add. */
window.enketo = window.enketo || {};
